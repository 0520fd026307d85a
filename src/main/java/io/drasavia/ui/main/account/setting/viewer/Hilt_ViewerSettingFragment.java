/*
 * Sets up dependency injection for the viewer settings fragment. onAttach creates a component
 * context around the host context and injects the fragment at most once through the fragment
 * component. A lazily created FragmentComponentManager backs both generatedComponent and inject.
 * getContext and the layout inflater expose the wrapped context to callers and inflated views. The
 * same null checks and flag turn repeated attach calls into no-ops after the first.
 */
package io.drasavia.ui.main.account.setting.viewer;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import io.drasavia.ui.base.BaseFragment;

public abstract class Hilt_ViewerSettingFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Declared volatile for the double-checked lock in componentManagerInstance, so no thread sees
     * a partly built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads reach inject, and this flag limits injection to one run.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // The wrapper is created only once, so the fix flag read on the next line comes from
            // the first attach.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInstance();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null before attach, because the flag is still false at that point. After detach,
        // the old wrapper is returned only if the fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a nested inject call during injection
            // returns at once.
            this.injected = true;
            ((ViewerSettingFragment_GeneratedInjector) generatedComponent()).injectViewerSettingFragment((ViewerSettingFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone keeps the inflater's configuration but inflates views against a context linked
        // to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManagerInstance() {
        if (this.componentManager == null) {
            // The outer null check avoids locking once the manager exists. The inner check keeps
            // two racing threads from creating two managers.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // An existing wrapper must belong to the activity now attaching. Attaching the same
        // instance to another activity throws instead of reusing the old context.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
