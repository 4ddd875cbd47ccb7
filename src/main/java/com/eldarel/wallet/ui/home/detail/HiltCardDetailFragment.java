/*
 * Gives the card detail fragment a context tied to its dependency component and injects it once
 * during attach. initContext wraps the host context one time, and getContext, onAttach and the
 * layout inflater all hand out wrappers bound to this fragment, so lookups reach its component.
 * Both onAttach overloads run initContext and inject; the injected flag turns the later call into
 * a no-op. The component manager is created lazily behind a lock and reused for every
 * generatedComponent call.
 */
package com.eldarel.wallet.ui.home.detail;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.eldarel.wallet.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltCardDetailFragment
        extends BaseFragment
        implements GeneratedComponentManager {

    /**
     * Created once and kept across detach, so a later attach reuses the same wrapper.
     */
    private ContextWrapper contextWrapper;

    /**
     * Defaults to false, so getContext returns null before the first attach.
     */
    private boolean disableGetContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltCardDetailFragment(int fragmentLayoutId) {
        super(fragmentLayoutId);
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While the get-context fix is active (disableGetContext false), a detached fragment
        // reports no context; when the fix is disabled, the wrapper from the last attach is
        // returned instead.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made on each call, so every cloned inflater resolves against this
        // fragment.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The casts throw ClassCastException unless the component implements
            // CardDetailFragmentInjector and this instance is a CardDetailFragment.
            CardDetailFragmentInjector fragmentInjector = ((CardDetailFragmentInjector) generatedComponent());
            fragmentInjector.injectFragment((CardDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity, for
        // example when the fragment is kept and reattached to a new host.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
