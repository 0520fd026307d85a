/*
 * Declares how OnBoardingViewModel is registered: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its key string.
 */
package io.drasavia.ui.main.onboarding;

import androidx.lifecycle.ViewModel;

public final class OnBoardingViewModel_HiltModules {
    private OnBoardingViewModel_HiltModules() {
    }

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(OnBoardingViewModel onBoardingViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            // A literal equal to the class's fully qualified name, so it won't follow a rename or
            // move.
            return "io.drasavia.ui.main.onboarding.OnBoardingViewModel";
        }
    }
}
