package io.drasavia.ui.chapter.contentviewer;

import f3.a_2;

import io.drasavia.datastore.PreferenceMarker;

public final class ContentViewerViewModel_Factory
implements a_2 {
    private final a_2 settingPreferencesRepositoryProvider;

    public ContentViewerViewModel_Factory(a_2 provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static ContentViewerViewModel_Factory create(a_2 provider) {
        return new ContentViewerViewModel_Factory(provider);
    }

    public static ContentViewerViewModel newInstance(PreferenceMarker preferenceMarker) {
        return new ContentViewerViewModel(preferenceMarker);
    }

    @Override
    public ContentViewerViewModel get() {
        return ContentViewerViewModel_Factory.newInstance((PreferenceMarker)this.settingPreferencesRepositoryProvider.get());
    }
}
