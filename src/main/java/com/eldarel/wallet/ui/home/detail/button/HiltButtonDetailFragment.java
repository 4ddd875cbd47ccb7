/*
 * Attaches the card buttons detail fragment to its dependency component, wrapping its context and
 * injecting it once. The type parameter only passes the detail view model type through to
 * BaseDetailFragment. On attach, initContext builds one ContextWrapper around the host context.
 * inject then asks componentManager for the component, casts it to CardButtonsInjector and hands
 * it this fragment as a CardButtonsFragment. getContext and onGetLayoutInflater return wrappers,
 * so later lookups and inflated views reach the same component.
 */
package com.eldarel.wallet.ui.home.detail.button;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.eldarel.wallet.base.BaseDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import injection.CardButtonsInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltButtonDetailFragment<T extends BaseDetailFragment.DetailVm>
        extends BaseDetailFragment<T>
        implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    private boolean disableGetContext;

    /**
     * Read without the lock first; volatile makes that read see a completely constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before injecting, so a repeated onAttach skips injection even if the first attempt
     * threw.
     */
    private boolean injected = false;

    HiltButtonDetailFragment(int fragmentLayoutId) {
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
            // Evaluated once, with the context of the first attach; later attaches keep this
            // value.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Example: before any attach, both the wrapper and the super context are null and the flag
        // is false, so null is returned.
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
            CardButtonsInjector fragmentInjector = ((CardButtonsInjector) generatedComponent());
            // The cast throws ClassCastException unless this object is a CardButtonsFragment.
            fragmentInjector.injectFragment((CardButtonsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when the stored wrapper leads
        // back to this same activity.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
