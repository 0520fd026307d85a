/*
 * Exposes the viewer settings view model key string as a Provider. Callers share one factory
 * instance, held in InstanceHolder.
 */
package io.drasavia.ui.main.account.setting.viewer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
    public static ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String provide = ViewerSettingViewModel_HiltModules.KeyModule.provide();
        // Throws if KeyModule returns null. With the string literal shown there, this check always
        // passes.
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
        private static final ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ViewerSettingViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
