/*
 * Builds ViewerSettingViewModel instances. On each get call it fetches a
 * SettingPreferencesRepository from the stored provider and passes it to the constructor through
 * newInstance.
 */
package io.drasavia.ui.main.account.setting.viewer;

import javax.inject.Provider;

import io.drasavia.datastore.SettingPreferencesRepository;

public final class ViewerSettingViewModel_Factory implements Provider {
    private final Provider settingPreferencesRepositoryProvider;

    public ViewerSettingViewModel_Factory(Provider provider) {
        this.settingPreferencesRepositoryProvider = provider;
    }

    public static ViewerSettingViewModel_Factory create(Provider provider) {
        return new ViewerSettingViewModel_Factory(provider);
    }

    public static ViewerSettingViewModel newInstance(SettingPreferencesRepository settingPreferencesRepository) {
        return new ViewerSettingViewModel(settingPreferencesRepository);
    }

    @Override
    public ViewerSettingViewModel get() {
        // Each call creates a new view model. The repository it receives depends on what the
        // injected provider returns.
        return newInstance((SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get());
    }
}
