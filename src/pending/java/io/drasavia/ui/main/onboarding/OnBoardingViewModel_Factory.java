package io.drasavia.ui.main.onboarding;

import io.drasavia.datastore.PreferenceMarker;

public final class OnBoardingViewModel_Factory implements javax.inject.Provider {
    private final javax.inject.Provider settingPreferencesRepositoryProvider;

    public OnBoardingViewModel_Factory(javax.inject.Provider provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static OnBoardingViewModel_Factory create(javax.inject.Provider provider) {
        return new OnBoardingViewModel_Factory(provider);
    }

    public static OnBoardingViewModel newInstance(PreferenceMarker preferenceMarker) {
        return new OnBoardingViewModel(preferenceMarker);
    }

    @Override
    public OnBoardingViewModel get() {
        // The provider is queried on every get(). A value that is not a PreferenceMarker throws
        // ClassCastException here.
        return newInstance((PreferenceMarker) this.settingPreferencesRepositoryProvider.get());
    }
}
