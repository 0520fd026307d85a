/*
 * Base activity that wires EmptyActivity into Hilt. The constructor registers a context-available
 * listener that calls inject(), which gets the generated component from the lazily built
 * ActivityComponentManager and has it inject the activity. generatedComponent() and
 * componentManager() both go through lazyComponentManager(), so every call uses one manager. The
 * view-model factory wraps the superclass factory with Hilt's activity factory.
 */
package io.drasavia.ui.activity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseActivity;

public abstract class Hilt_EmptyActivity
extends BaseActivity
implements GeneratedComponentManager {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector runs, so repeated context callbacks or direct inject() calls inject
     * at most once.
     */
    private boolean injected = false;

    public Hilt_EmptyActivity() {
        this._initHiltInternal();
    }

    /**
     * Registered in the constructor so inject() runs on the activity's context callback without
     * subclass code having to call it.
     */
    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener(){

            @Override
            public void onContextAvailable(Context context) {
                Hilt_EmptyActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return this.lazyComponentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EmptyActivity_GeneratedInjector)this.generatedComponent()).injectEmptyActivity((EmptyActivity)this);
        }
    }

    /**
     * Double-checked locking: the fast path reads the volatile field without locking. The second
     * null check under componentManagerLock stops two threads from each creating a manager.
     */
    public final ActivityComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
