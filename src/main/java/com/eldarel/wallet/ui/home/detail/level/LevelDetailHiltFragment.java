/*
 * Prepares the level detail fragment for injection by wrapping its context and handing the
 * fragment to the component once. Attach is the trigger: initContext builds a single wrapper
 * around the host context, and inject casts the component from componentManager to
 * LevelDetailFragmentInjector, passing this fragment as a LevelDetailFragment. getContext,
 * onGetLayoutInflater and the view model factory override send later lookups through that
 * component. All state is per instance, and the manager is built at most once under
 * componentManagerLock.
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

public abstract class LevelDetailHiltFragment<T extends BaseDetailFragment.DetailVm>
        extends BaseDetailFragment<T>
        implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;
    private boolean disableGetContext;
    /**
     * Volatile so that the check outside the synchronized block reads a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject; this flag lets only the first call inject.
     */
    private boolean injected = false;

    LevelDetailHiltFragment(int layout) {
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
        // A null super context while the fix is active means the fragment is detached, so null is
        // returned instead of a wrapper.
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
        // Cloning with a fresh wrapper lets views inflated by this fragment reach its component.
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
            LevelDetailFragmentInjector fragmentInjector = ((LevelDetailFragmentInjector) generatedComponent());
            // Throws ClassCastException if this instance is not a LevelDetailFragment.
            fragmentInjector.injectFragment((LevelDetailFragment) UnsafeCasts.unsafeCast(this));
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
        // Rejects a reattach to a different activity, because the stored wrapper still points at
        // the old one.
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
