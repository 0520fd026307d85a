/*
 * Provider for the view model's key string: get() and provide() both fetch it from
 * KeyModule.provide(), and create() returns one shared factory held by a nested holder class.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    @Override  // Provider
    public String get() {
        return provide();
    }

    public static MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.instance();
    }

    public static String provide() {
        String key = MagazinePagingViewerMainViewModel_HiltModules.KeyModule.provide();
        // Throws NullPointerException if the key module returns null, so a caller never receives a
        // null key.
        Preconditions.checkNotNull(key);
        return key;
    }

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first create()
         * call, so later create() calls return this same object.
         */
        private static final MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return MagazinePagingViewerMainViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
        }
    }

}
