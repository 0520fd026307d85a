/*
 * Builds OnBoardingViewModel from a provider of SettingPreferencesRepository. The constructor and
 * create() only store the provider, and each get() pulls a repository from it and passes it to
 * newInstance, so every call yields a new view model.
 */
package io.drasavia.ui.main.onboarding;

import io.drasavia.datastore.SettingPreferencesRepository;

public final class OnBoardingViewModel_Factory implements javax.inject.Provider {
    private final javax.inject.Provider settingPreferencesRepositoryProvider;

    public OnBoardingViewModel_Factory(javax.inject.Provider provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static OnBoardingViewModel_Factory create(javax.inject.Provider provider) {
        return new OnBoardingViewModel_Factory(provider);
    }

    /**
     * Static path for callers that already hold a repository and need no provider.
     */
    public static OnBoardingViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new OnBoardingViewModel(settingPreferencesRepository);
    }

    @Override
    public OnBoardingViewModel get() {
        // The provider is queried on every get(). A value that is not a SettingPreferencesRepository throws
        // ClassCastException here.
        return newInstance((SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get());
    }
}
