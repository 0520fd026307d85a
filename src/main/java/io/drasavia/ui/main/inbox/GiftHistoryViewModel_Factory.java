/*
 * Supplies GiftHistoryViewModel objects through a Provider: get and the static newInstance each
 * build a new view model with the no-argument constructor. create returns one shared factory, held
 * by InstanceHolder and built when that holder is first loaded.
 */
package io.drasavia.ui.main.inbox;

import javax.inject.Provider;

public final class GiftHistoryViewModel_Factory implements Provider {
    @Override
    public GiftHistoryViewModel get() {
        // The factory object is shared, but each call here builds a separate view model.
        return newInstance();
    }

    public static GiftHistoryViewModel_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static GiftHistoryViewModel newInstance() {
        return new GiftHistoryViewModel();
    }

    public static final class InstanceHolder {
        private static final GiftHistoryViewModel_Factory INSTANCE = new GiftHistoryViewModel_Factory();

        private InstanceHolder() {
        }

        public static GiftHistoryViewModel_Factory getInstance() {
            return INSTANCE;
        }
    }
}
