/*
 * Groups two binding holders for ImageQualitySettingViewModel. KeyModule returns the view model's
 * fully qualified class name as a string key, and BindsModule declares the view model as a
 * ViewModel binding.
 */
package io.drasavia.ui.main.account.setting.image_quality;

import androidx.lifecycle.ViewModel;

public final class ImageQualitySettingViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingViewModel";
        }
    }

    /**
     * The private constructor stops this holder class from being instantiated.
     */
    private ImageQualitySettingViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ImageQualitySettingViewModel imageQualitySettingViewModel);
    }
}
