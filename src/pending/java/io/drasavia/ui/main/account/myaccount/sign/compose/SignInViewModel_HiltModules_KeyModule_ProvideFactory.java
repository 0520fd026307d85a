package io.drasavia.ui.main.account.myaccount.sign.compose;

import L.v_2;

import f3.a_2;

public final class SignInViewModel_HiltModules_KeyModule_ProvideFactory implements a_2 {
    public static SignInViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the same key on every call, passing it through v_2.o before handing it back.
     */
    public static String provide() {
        String key = SignInViewModel_HiltModules.KeyModule.provide();
        v_2.o(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }

    public static final class InstanceHolder {
        private static final SignInViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignInViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
