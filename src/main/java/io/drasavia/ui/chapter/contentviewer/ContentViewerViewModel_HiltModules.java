/*
 * Holds two nested modules for ContentViewerViewModel. BindsModule declares a binding from it to
 * ViewModel, and KeyModule returns its fully qualified class name as a key string. Private
 * constructors block instantiation.
 */
package io.drasavia.ui.chapter.contentviewer;

import androidx.lifecycle.ViewModel;

public final class ContentViewerViewModel_HiltModules {
    private ContentViewerViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ContentViewerViewModel viewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "io.drasavia.ui.chapter.contentviewer.ContentViewerViewModel";
        }
    }
}
