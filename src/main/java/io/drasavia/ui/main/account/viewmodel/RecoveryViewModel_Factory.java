/*
 * Supplies RecoveryViewModel objects through a Provider: get and the static newInstance each build
 * a new view model with the no-argument constructor. create returns one shared factory, held by
 * InstanceHolder and built when that holder is first loaded.
 */
package io.drasavia.ui.main.account.viewmodel;

import javax.inject.Provider;

public final class RecoveryViewModel_Factory implements Provider {
    @Override
    public RecoveryViewModel get() {
        // The factory object is shared, but each call here builds a separate view model.
        return newInstance();
    }

    public static RecoveryViewModel_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static RecoveryViewModel newInstance() {
        return new RecoveryViewModel();
    }

    public static final class InstanceHolder {
        private static final RecoveryViewModel_Factory INSTANCE = new RecoveryViewModel_Factory();

        private InstanceHolder() {
        }

        public static RecoveryViewModel_Factory getInstance() {
            return INSTANCE;
        }
    }
}
