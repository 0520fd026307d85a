/*
 * Supplies SalesCoinViewModel objects through a Provider: get and the static newInstance each
 * build a new view model with the no-argument constructor. create returns one shared factory, held
 * by InstanceHolder and built when that holder is first loaded.
 */
package io.drasavia.ui.main.account.viewmodel;

import javax.inject.Provider;

public final class SalesCoinViewModel_Factory implements Provider {
    @Override
    public SalesCoinViewModel get() {
        // The factory object is shared, but each call here builds a separate view model.
        return newInstance();
    }

    public static SalesCoinViewModel_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static SalesCoinViewModel newInstance() {
        return new SalesCoinViewModel();
    }

    public static final class InstanceHolder {
        private static final SalesCoinViewModel_Factory INSTANCE = new SalesCoinViewModel_Factory();

        private InstanceHolder() {
        }

        public static SalesCoinViewModel_Factory getInstance() {
            return INSTANCE;
        }
    }
}
