/*
 * Exposes the RecoveryViewModel key string as a Provider. get delegates to the static provide,
 * which reads KeyModule.provide and passes the result through Dagger's
 * Preconditions.checkNotNullFromProvides before returning it. create hands out one shared instance
 * from the nested holder.
 */
package io.drasavia.ui.main.account.viewmodel;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RecoveryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override
    public String get() {
        return provide();
    }

    public static RecoveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String ret = RecoveryViewModel_HiltModules.KeyModule.provide();
        // KeyModule returns a constant string, so this check passes today; a null result would
        // raise an exception here instead of being returned.
        Preconditions.checkNotNullFromProvides(ret);
        return ret;
    }

    public static final class InstanceHolder {
        private static final RecoveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecoveryViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static RecoveryViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
