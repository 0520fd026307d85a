/*
 * Provider that builds a fresh SignUpViewModel with no arguments on each get call, while the
 * factory itself is one shared instance returned by create.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import javax.inject.Provider;

public final class SignUpViewModel_Factory implements Provider {
    public static SignUpViewModel_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SignUpViewModel newInstance() {
        return new SignUpViewModel();
    }

    @Override
    public SignUpViewModel get() {
        return newInstance();
    }

    /**
     * Holder idiom: INSTANCE is built when create first loads this class, and class loading makes
     * that lazy setup thread-safe.
     */
    public static final class InstanceHolder {
        private static final SignUpViewModel_Factory INSTANCE = new SignUpViewModel_Factory();

        private InstanceHolder() {
        }
    }
}
