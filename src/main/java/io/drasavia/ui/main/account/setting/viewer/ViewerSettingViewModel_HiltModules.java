/*
 * Holds two binding holders for ViewerSettingViewModel. KeyModule returns the view model's fully
 * qualified class name as a string key, and BindsModule declares the view model as a ViewModel
 * binding.
 */
package io.drasavia.ui.main.account.setting.viewer;

import androidx.lifecycle.ViewModel;

public final class ViewerSettingViewModel_HiltModules {

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "io.drasavia.ui.main.account.setting.viewer.ViewerSettingViewModel";
        }
    }

    /**
     * The private constructor stops this holder class from being instantiated.
     */
    private ViewerSettingViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(ViewerSettingViewModel viewerSettingViewModel);
    }
}
