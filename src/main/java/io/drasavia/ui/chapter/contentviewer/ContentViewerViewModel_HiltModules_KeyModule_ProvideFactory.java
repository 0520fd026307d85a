/*
 * Provider that yields the ContentViewerViewModel key string from
 * ContentViewerViewModel_HiltModules.KeyModule, checked non-null by
 * Preconditions.checkNotNullFromProvides. create() always returns the single instance in
 * InstanceHolder, which the JVM builds on first access to that nested class.
 */
package io.drasavia.ui.chapter.contentviewer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory
implements Provider {
    public static ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String string = ContentViewerViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(string);
        return string;
    }

    @Override
    public String get() {
        return ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }

    public static final class InstanceHolder {
        private static final ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }
}
