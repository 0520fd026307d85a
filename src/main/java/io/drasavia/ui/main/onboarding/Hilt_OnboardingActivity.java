/*
 * Supplies OnboardingActivity with field injection and view-model creation through a lazily built
 * ActivityComponentManager. The constructor registers a context-available listener, so inject()
 * runs once the activity has a context: it fetches the component through
 * getOrCreateComponentManager and injects the activity. The same manager backs
 * generatedComponent(), and the default view-model factory is wrapped so that injected view models
 * can be built.
 */
package io.drasavia.ui.main.onboarding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseActivity;

public abstract class Hilt_OnboardingActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Guards the one-time creation in getOrCreateComponentManager, while volatile on
     * componentManager lets the unlocked first check see a fully built manager.
     */
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;
    private boolean injected = false;

    public Hilt_OnboardingActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return getOrCreateComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Later calls see the flag and do nothing. The cast requires this object to be an
        // OnboardingActivity, or it throws ClassCastException.
        if (!injected) {
            injected = true;
            ((OnboardingActivity_GeneratedInjector) generatedComponent()).injectOnboardingActivity((OnboardingActivity) this);
        }
    }

    public final ActivityComponentManager getOrCreateComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
