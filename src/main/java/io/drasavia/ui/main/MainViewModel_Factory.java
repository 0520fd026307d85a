/*
 * Builds MainViewModel instances on demand: get takes a PreferenceMarker from the held provider
 * and passes it to newInstance, so each call returns a new view model.
 */
package io.drasavia.ui.main;

import javax.inject.Provider;

import io.drasavia.datastore.PreferenceMarker;

public final class MainViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    public MainViewModel_Factory(Provider settingPreferencesRepositoryProvider) {
        this.settingPreferencesRepositoryProvider = settingPreferencesRepositoryProvider;
    }

    public static MainViewModel_Factory create(Provider provider) {
        return new MainViewModel_Factory(provider);
    }

    public static MainViewModel newInstance(PreferenceMarker preferenceMarker) {
        return new MainViewModel(preferenceMarker);
    }

    @Override
    public MainViewModel get() {
        // The raw provider's result is cast, so a provider yielding anything but a
        // PreferenceMarker fails here with ClassCastException.
        return newInstance((PreferenceMarker) this.settingPreferencesRepositoryProvider.get());
    }
}
