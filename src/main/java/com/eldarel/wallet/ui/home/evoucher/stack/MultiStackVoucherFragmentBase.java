/*
 * Gives a fragment Hilt field injection through a FragmentComponentManager created on first use
 * and a context wrapper built from the host context. Each onAttach overload builds the wrapper if
 * it is missing and then calls injectFragment. injectFragment casts the component to
 * MultiStackVoucherFragmentInjector and injects this fragment no more than once. getContext and
 * onGetLayoutInflater return wrapped contexts instead of the host's own, and the Activity overload
 * refuses a reattach to another activity. getDefaultViewModelProviderFactory routes the inherited
 * factory through DefaultViewModelFactories.getFragmentFactory.
 */
package com.eldarel.wallet.ui.home.evoucher.stack;

import dagger.hilt.internal.GeneratedComponentManager;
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

/**
 * Injects a MultiStackVoucherFragment once on attach. The object from generatedComponent() must implement
 * MultiStackVoucherFragmentInjector, or the cast throws.
 */
public abstract class MultiStackVoucherFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built once from the host context on the first attach or the first getContext call, and never
     * cleared afterwards.
     */
    private ContextWrapper contextWrapper;
    /**
     * Stores FragmentGetContextFix.isFragmentGetContextFixDisabled. If true, getContext keeps
     * returning the wrapper even once super.getContext() is null.
     */
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    MultiStackVoucherFragmentBase(int i) {
        super(i);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer check avoids locking after creation. The inner check, under the lock, ensures
        // only one manager is made when threads race.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Fragment.onAttach(Context) in androidx calls onAttach(Activity) for an activity
            // host, so both overloads reach here in one attach. The flag makes the later call do
            // nothing.
            this.injected = true;
            ((MultiStackVoucherFragmentInjector) generatedComponent()).injectMultiStackVoucherFragment((MultiStackVoucherFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and contextChecked is false, so the
        // method returns null instead of wrapping a null context.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a cloned inflater bound to FragmentComponentManager.createContextWrapper's context; the parent inflater is left
        // unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initContextWrapper runs, so the check sees only a wrapper left from an
        // earlier attach.
        ContextWrapper contextWrapper = this.contextWrapper;
        // This holds only for the first attach or a reattach to the same activity as FragmentComponentManager.findActivity of the
        // existing wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
