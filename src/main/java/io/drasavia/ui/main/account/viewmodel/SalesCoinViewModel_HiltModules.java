/*
 * Groups two nested holders for SalesCoinViewModel: BindsModule declares an abstract binds that
 * exposes the view model as a ViewModel, and KeyModule returns the class's fully qualified name as
 * a string key.
 */
package io.drasavia.ui.main.account.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SalesCoinViewModel_HiltModules {

    public abstract static class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(SalesCoinViewModel vm);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel";
        }
    }

    /**
     * The private constructors on the outer and nested classes keep anything from instantiating
     * them.
     */
    private SalesCoinViewModel_HiltModules() {
    }
}
