/*
 * Injects the level fragment through LevelDetailInjector once it is attached, and supplies it a
 * context tied to its dependency component. initContext wraps the host context the first time it
 * runs and records the get-context fix flag; getContext and onGetLayoutInflater then return
 * wrappers bound to this fragment. inject casts the component from componentManager to
 * LevelDetailInjector and calls injectLevel with this object as a LevelFragment. A repeated attach
 * reuses the wrapper and skips injection.
 */
package com.eldarel.wallet.ui.home.detail.level;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.eldarel.wallet.base.BaseDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LevelDetailHiltFragmentV2<T extends BaseDetailFragment.DetailVm>
        extends BaseDetailFragment<T>
        implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    /**
     * Stays false until the first initContext, so getContext returns null before attach.
     */
    private boolean disableGetContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set ahead of the injector call, so no later attach retries injection.
     */
    private boolean injected = false;

    LevelDetailHiltFragmentV2(int layout) {
        super(layout);
    }

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Once the fix is disabled, a detached fragment still returns the wrapper built at its
        // first attach.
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
                // Double-checked: only the first thread to get here creates the manager, and the
                // others see it through the volatile field.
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
            LevelDetailInjector fragmentInjector = ((LevelDetailInjector) generatedComponent());
            // Requires this object to be a LevelFragment; otherwise the cast throws
            // ClassCastException.
            fragmentInjector.injectLevel((LevelFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // Example: attached to activity A and then to activity B, findActivity yields A, so
        // checkState throws IllegalStateException.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
