/*
 * Supplies MainViewModel's string key through one shared, lazily created instance. Both get and
 * provide read the key from KeyModule and null-check it before returning it.
 */
package io.drasavia.ui.main;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {

    /**
     * The holder class delays creating INSTANCE until create first touches it, and JVM class
     * initialization makes that happen only once.
     */
    public static final class InstanceHolder {
        private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static MainViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static String provide() {
        String key = MainViewModel_HiltModules.KeyModule.provide();
        // A null key is rejected here rather than handed to the caller.
        Preconditions.checkNotNullFromProvides(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
