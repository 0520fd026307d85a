package io.drasavia.ui.activity;

import D2.d;

import G2.b_2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseActivity;

public abstract class Hilt_EmptyActivity
extends BaseActivity
implements b_2 {
    private volatile E2.b_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public Hilt_EmptyActivity() {
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener(){

            @Override
            public void onContextAvailable(Context context) {
                Hilt_EmptyActivity.this.inject();
            }
        });
    }

    public b_2 componentManager() {
        return this.lazyComponentManager();
    }

    public E2.b_2 createComponentManager() {
        return new E2.b_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return d.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((EmptyActivity_GeneratedInjector)this.generatedComponent()).injectEmptyActivity((EmptyActivity)this);
        }
    }

    public final E2.b_2 lazyComponentManager() {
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
