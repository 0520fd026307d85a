/*
 * Base fragment that wires MagazinePagingViewerMainFragment into Hilt. Either onAttach overload
 * first builds componentContext, a FragmentComponentManager wrapper around the host context, then
 * calls inject(). inject() injects the fragment once, using the component from the lazily built
 * FragmentComponentManager. Afterwards getContext() and onGetLayoutInflater() hand out wrapped
 * contexts instead of the raw ones. The view-model factory is wrapped with Hilt's fragment
 * factory.
 */
package io.drasavia.ui.chapter.contentviewer.fragment.magazine;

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

public abstract class Hilt_MagazinePagingViewerMainFragment
extends BaseFragment
implements GeneratedComponentManager {
    /**
     * Null until the first initializeComponentContext call; after that the same wrapper is reused.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context together with componentContext. When true, getContext() keeps
     * returning the stored wrapper even after the fragment's own context becomes null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Only the first call does any work, so the repeated calls from both onAttach overloads and
     * getContext() have no further effect.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return this.lazyComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a fragment whose own context is null returns null rather than the
        // stored wrapper. With it disabled, the wrapper is built or reused and returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MagazinePagingViewerMainFragment_GeneratedInjector)this.generatedComponent()).injectMagazinePagingViewerMainFragment((MagazinePagingViewerMainFragment)this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a Hilt context wrapper, so views inflated through it see the
        // wrapped context instead of the raw one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager lazyComponentManager() {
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

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // On a first attach the wrapper is null and the check passes. On a later attach it fails
        // if the wrapper points at a different activity, because the existing wrapper would still
        // refer to the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }
}
