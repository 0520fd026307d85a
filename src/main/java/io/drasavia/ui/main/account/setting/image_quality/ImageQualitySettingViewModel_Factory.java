/*
 * Builds ImageQualitySettingViewModel instances. On each get call it fetches a
 * SettingPreferencesRepository from the stored provider and passes it to the constructor through
 * newInstance.
 */
package io.drasavia.ui.main.account.setting.image_quality;

import javax.inject.Provider;

import io.drasavia.datastore.SettingPreferencesRepository;

public final class ImageQualitySettingViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    public ImageQualitySettingViewModel_Factory(Provider provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static ImageQualitySettingViewModel_Factory create(Provider provider) {
        return new ImageQualitySettingViewModel_Factory(provider);
    }

    public static ImageQualitySettingViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new ImageQualitySettingViewModel(settingPreferencesRepository);
    }

    @Override
    public ImageQualitySettingViewModel get() {
        // Each call creates a new view model. Whether view models share a repository depends on
        // the provider given at construction.
        return newInstance((SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get());
    }
}
