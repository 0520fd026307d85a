/*
 * Groups the Hilt modules for MagazinePagingViewerMainViewModel: an abstract binding of it as a
 * ViewModel and a key module that names it.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import androidx.lifecycle.ViewModel;

public final class MagazinePagingViewerMainViewModel_HiltModules {
    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(MagazinePagingViewerMainViewModel vm);
    }
    public static final class KeyModule {
        private KeyModule() {
        }


        public static String provide() {
            // The key equals the view model's fully qualified class name.
            String vmKey = "io.drasavia.ui.chapter.contentviewer.item.magazine.MagazinePagingViewerMainViewModel";
            return vmKey;
        }
    }
    private MagazinePagingViewerMainViewModel_HiltModules() {
    }

}
