/*
 * Supplies CoinHistoryViewModel objects through a Provider: get and the static newInstance each
 * build a new view model with the no-argument constructor. create returns one shared factory, held
 * by the nested InstanceHolder class and built when that holder is first loaded.
 */
package io.drasavia.ui.main.account.viewmodel;

import javax.inject.Provider;

public final class CoinHistoryViewModel_Factory implements Provider {
    @Override
    public CoinHistoryViewModel get() {
        // The factory object is shared, but each call here builds a separate view model.
        return newInstance();
    }

    public static CoinHistoryViewModel_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static CoinHistoryViewModel newInstance() {
        return new CoinHistoryViewModel();
    }

    public static final class InstanceHolder {
        private static final CoinHistoryViewModel_Factory INSTANCE = new CoinHistoryViewModel_Factory();

        private InstanceHolder() {
        }

        public static CoinHistoryViewModel_Factory getInstance() {
            return INSTANCE;
        }
    }
}
