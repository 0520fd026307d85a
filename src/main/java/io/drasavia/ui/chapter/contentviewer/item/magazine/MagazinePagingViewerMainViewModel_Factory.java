/*
 * Dagger provider that builds MagazinePagingViewerMainViewModel from a PreferenceMarker. get()
 * pulls a value from the wrapped provider and hands it to newInstance, which calls the view model
 * constructor.
 */
package io.drasavia.ui.chapter.contentviewer.item.magazine;

import javax.inject.Provider;

import io.drasavia.datastore.PreferenceMarker;

public final class MagazinePagingViewerMainViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    public MagazinePagingViewerMainViewModel_Factory(Provider provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static MagazinePagingViewerMainViewModel_Factory create(Provider provider) {
        return new MagazinePagingViewerMainViewModel_Factory(provider);
    }

    public static MagazinePagingViewerMainViewModel newInstance(PreferenceMarker preferenceMarker) {
        return new MagazinePagingViewerMainViewModel(preferenceMarker);
    }

    @Override  // Provider
    public MagazinePagingViewerMainViewModel get() {
        // Each call asks the provider again and returns a new view model; a value that is not a
        // PreferenceMarker fails the cast.
        return newInstance(((PreferenceMarker)this.settingPreferencesRepositoryProvider.get()));
    }
}
