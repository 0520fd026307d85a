/*
 * Groups two holders for MainViewModel: one binds it as a ViewModel, and the other returns its
 * fully qualified class name as a string key.
 */
package io.drasavia.ui.main;

import androidx.lifecycle.ViewModel;

public final class MainViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MainViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "io.drasavia.ui.main.MainViewModel";
        }
    }

    private MainViewModel_HiltModules() {
    }
}
