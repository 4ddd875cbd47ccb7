/*
 * Gives a fragment Hilt field injection through a FragmentComponentManager made on first use and a
 * context wrapper built around the host context. Both onAttach overloads create the wrapper when
 * none exists, then call injectFragment. injectFragment casts the component to
 * StackVoucherFragmentInjector and injects this fragment only the first time. getContext and
 * onGetLayoutInflater supply wrapped contexts rather than the raw host context, and the Activity
 * overload fails on a reattach to a different activity. getDefaultViewModelProviderFactory hands
 * the inherited factory to DefaultViewModelFactories.getFragmentFactory.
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
 * Injects a StackVoucherFragment once on attach. The object from generatedComponent() must implement
 * StackVoucherFragmentInjector, or the cast throws.
 */
public abstract class StackVoucherFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Created once from the host context on the first attach or the first getContext call, and not
     * reset afterwards.
     */
    private ContextWrapper contextWrapper;
    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When true, getContext
     * returns the wrapper even after super.getContext() goes null.
     */
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    StackVoucherFragmentBase(int i) {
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
        // The first test skips the lock once the manager is set. The second, inside the lock,
        // keeps racing threads from building two managers.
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
        // In androidx, Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so this runs twice per attach. The flag makes the second run a no-op.
        if (!this.injected) {
            this.injected = true;
            ((StackVoucherFragmentInjector) generatedComponent()).injectStackVoucherFragment((StackVoucherFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and contextChecked is false, so null
        // is returned and no wrapper is made around null.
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
        // The copy uses the context from FragmentComponentManager.createContextWrapper, so views inflated here see the wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Taken before initContextWrapper, so the check compares against a wrapper from a previous
        // attach only.
        ContextWrapper contextWrapper = this.contextWrapper;
        // This fails only if a wrapper exists and FragmentComponentManager.findActivity of it is a different activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
