/*
 * Injects SelectCraftmanFragment through Hilt when it attaches, and routes its context and layout
 * inflation through a component context wrapper. Each onAttach overload builds the wrapper in
 * initContext, then calls injectFragment, which gets the injector from generatedComponent via the
 * lazily created manager. Guard fields make repeated calls harmless.
 */
package com.eldarel.wallet.ui.pre_registration;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for SelectCraftmanFragment: supplies the component context and injects the
 * fragment when it is attached.
 */
public abstract class InjectableSelectCraftmanFragmentBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * Created once by getComponentManager; volatile so threads reading outside the lock see the
     * finished object.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked test skips synchronization after creation; the locked retest prevents two
        // racing threads from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Built from the first base context seen by initContext and never rebuilt.
     */
    private ContextWrapper componentContext;
    /**
     * True only after initContext has built componentContext.
     */
    private boolean contextFixDisabled;

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private boolean injectionDone = false;

    /**
     * The flag is set before the call, so the injector runs once even if both onAttach overloads
     * fire; the instance must be a SelectCraftmanFragment or the cast throws ClassCastException.
     */
    protected void injectFragment() {
        if (injectionDone) return;
        injectionDone = true;
        ((SelectCraftmanFragmentInjector) generatedComponent()).injectSelectCraftmanFragment((SelectCraftmanFragment) UnsafeCasts.unsafeCast(this));
    }

    InjectableSelectCraftmanFragmentBase(int contentLayoutId) {
        // contentLayoutId is handed unchanged to BaseFragment.
        super(contentLayoutId);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so initContext wraps a real base context.
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper bound to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Detached with the fix enabled returns null; with it disabled, initContext has already
        // run, so the existing wrapper is returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if the kept wrapper's activity differs from the one now
        // attaching.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }
}
