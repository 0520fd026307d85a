/*
 * Provider that hands out the SignInViewModel key string from
 * SignInViewModel_HiltModules.KeyModule, through one shared factory instance obtained via create.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SignInViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static SignInViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String key = SignInViewModel_HiltModules.KeyModule.provide();
        // Throws at once if the module returns null, so anything that consumes the key never
        // receives a null.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }

    /**
     * INSTANCE is created on first access to this holder, which class loading makes thread-safe.
     */
    public static final class InstanceHolder {
        private static final SignInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
