package io.drasavia.ui.main.onboarding;

import io.drasavia.datastore.PreferenceMarker;

public final class OnBoardingViewModel_Factory implements f3.a_2 {
    private final f3.a_2 settingPreferencesRepositoryProvider;

    public OnBoardingViewModel_Factory(f3.a_2 provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static OnBoardingViewModel_Factory create(f3.a_2 provider) {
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
