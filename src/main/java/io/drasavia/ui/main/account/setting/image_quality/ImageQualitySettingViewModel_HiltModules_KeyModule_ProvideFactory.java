/*
 * Exposes the image quality view model key string as a Provider. Callers share one factory
 * instance, held in InstanceHolder.
 */
package io.drasavia.ui.main.account.setting.image_quality;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String provide = ImageQualitySettingViewModel_HiltModules.KeyModule.provide();
        // Throws if KeyModule returns null. KeyModule returns a string literal, so this check
        // always passes.
        Preconditions.checkNotNull(provide);
        return provide;
    }

    @Override
    public String get() {
        return provide();
    }

    /**
     * The nested class delays creating INSTANCE until getInstance is first called, and JVM class
     * initialization makes sure it is created once.
     */
    public static final class InstanceHolder {
        private static final ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ImageQualitySettingViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
