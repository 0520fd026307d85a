package io.drasavia.ui.chapter.contentviewer;

import L.v_2;

import f3.a_2;

public final class ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory
implements a_2 {
    public static ContentViewerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String string = ContentViewerViewModel_HiltModules.KeyModule.provide();
        v_2.o(string);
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
