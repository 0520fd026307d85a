/*
 * Provider that builds a new ContentViewerViewModel on every get(), pulling a PreferenceMarker
 * from the provider given at construction. newInstance lets callers build one directly from a
 * PreferenceMarker they already hold.
 */
package io.drasavia.ui.chapter.contentviewer;

import javax.inject.Provider;

import io.drasavia.datastore.PreferenceMarker;

public final class ContentViewerViewModel_Factory
implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    public ContentViewerViewModel_Factory(Provider provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static ContentViewerViewModel_Factory create(Provider provider) {
        return new ContentViewerViewModel_Factory(provider);
    }

    public static ContentViewerViewModel newInstance(PreferenceMarker preferenceMarker) {
        return new ContentViewerViewModel(preferenceMarker);
    }

    @Override
    public ContentViewerViewModel get() {
        // The cast throws ClassCastException if the wrapped provider yields anything other than a
        // PreferenceMarker.
        return ContentViewerViewModel_Factory.newInstance((PreferenceMarker)this.settingPreferencesRepositoryProvider.get());
    }
}
