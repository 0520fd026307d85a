/*
 * Connects the inbox fragment to a dependency-injection component by creating one
 * FragmentComponentManager on demand and routing context, layout inflation and ViewModel creation
 * through it. Either onAttach overload wraps the host context once and then injects the concrete
 * InboxComposeFragment, and the injected flag keeps that to once per instance. The casts in
 * onAttach require the subclass to be an InboxComposeFragment and the component to implement
 * InboxComposeFragmentComponent.
 */
package io.drasavia.ui.screens.inbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import io.drasavia.ui.base.BaseFragment;

public abstract class HiltInboxComposeFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the wrapper after the
     * fragment's own context has gone null.
     */
    public boolean componentContextInitialized;
    public ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked locking below never exposes a half-built manager to another
     * thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    // Generated component getter
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Context getter (Hilt)
    @Override
    public final Context getContext() {
        // Returns null before attach; once the wrapper exists it is returned even if the host
        // context later changes.
        if (super.getContext() == null && !componentContextInitialized) {
            return null;
        } else {
            initializeComponentContext();
            return contextWrapper;
        }
    }

    // Hilt ViewModel factory for this fragment
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory, which stays the delegate, so ViewModels can be
        // created through the injection component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Initialize the internal Hilt context wrapper
    public final void initializeComponentContext() {
        // Built only once, so a later attach to another activity would still see the first
        // wrapper; onAttach(Activity) checks for that.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Standard onAttach for AndroidX Fragment
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // AndroidX's onAttach(Context) calls onAttach(Activity) when the host is an activity, so
        // this flag stops a second injection in the same attach.
        if (!injected) {
            injected = true;
            ((InboxComposeFragmentComponent) generatedComponent()).injectInboxComposeFragment((InboxComposeFragment) this);
        }
    }

    // Layout inflater bound to the component context
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's own context so views inflated for this fragment resolve through the
        // component context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    // Legacy onAttach(Activity)
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on the first attach, when no wrapper exists yet; fails if a later attach brings a
        // different activity.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained."
        );
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((InboxComposeFragmentComponent) generatedComponent()).injectInboxComposeFragment((InboxComposeFragment) this);
        }
    }
}
