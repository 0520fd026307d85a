/*
 * Serves the view model's key string as a Provider. create() hands out the one InstanceHolder
 * object, and get() delegates to provide(), which reads KeyModule.provide() and checks that it is
 * non-null.
 */
package io.drasavia.ui.main.onboarding;

import dagger.internal.Preconditions;

public final class OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory implements javax.inject.Provider {
    public static OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String key = OnBoardingViewModel_HiltModules.KeyModule.provide();
        // Throws NullPointerException if the key is null rather than returning it.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }

    /**
     * Initializing this holder class creates INSTANCE on first use, with no explicit lock.
     */
    public static final class InstanceHolder {
        private static final OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
