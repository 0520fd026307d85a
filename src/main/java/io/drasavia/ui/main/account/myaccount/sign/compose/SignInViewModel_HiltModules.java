/*
 * Holds the two Hilt modules for SignInViewModel: BindsModule binds it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as the key it is looked up by.
 */
package io.drasavia.ui.main.account.myaccount.sign.compose;

import androidx.lifecycle.ViewModel;

public final class SignInViewModel_HiltModules {

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SignInViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "io.drasavia.ui.main.account.myaccount.sign.compose.SignInViewModel";
        }
    }

    /**
     * Private so the holder is never instantiated; only its nested modules are used.
     */
    private SignInViewModel_HiltModules() {
    }
}
