/*
 * Provider that builds a fresh SignInViewModel with no arguments on each get call, while the
 * factory itself is one shared instance returned by create.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Provider {
    public static SignInViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SignInViewModel newInstance() {
        return new SignInViewModel();
    }

    @Override
    public SignInViewModel get() {
        return newInstance();
    }

    /**
     * Holder idiom: INSTANCE is built when create first loads this class, and class loading makes
     * that lazy setup thread-safe.
     */
    public static final class InstanceHolder {
        private static final SignInViewModel_Factory INSTANCE = new SignInViewModel_Factory();

        private InstanceHolder() {
        }
    }
}
