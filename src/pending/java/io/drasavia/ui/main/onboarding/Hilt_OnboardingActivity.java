package io.drasavia.ui.main.onboarding;

import D2.d;

import G2.b_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseActivity;

public abstract class Hilt_OnboardingActivity extends BaseActivity implements b_2 {

    /**
     * componentManager is volatile so that a manager assigned under this lock is visible to
     * threads that read it without locking.
     */
    private final Object componentManagerLock = new Object();
    private volatile E2.b_2 componentManager;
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

    public b_2 componentManager() {
        return getOrCreateComponentManager();
    }

    public E2.b_2 createComponentManager() {
        return new E2.b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getOrCreateComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag keeps injection to a single run if the context callback fires again. The cast
        // requires this to be an OnboardingActivity.
        if (!injected) {
            injected = true;
            ((OnboardingActivity_GeneratedInjector) generatedComponent()).injectOnboardingActivity((OnboardingActivity) this);
        }
    }

    /**
     * The outer check skips locking once the manager exists. The inner check stops two racing
     * threads from each creating one.
     */
    public final E2.b_2 getOrCreateComponentManager() {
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
