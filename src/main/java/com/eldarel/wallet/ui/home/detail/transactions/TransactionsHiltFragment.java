/*
 * Connects a detail fragment to Hilt. On attach it wraps the host context, lazily builds one
 * FragmentComponentManager, and injects by casting the component to
 * TransactionDetailFragmentInjector and itself to CurrentOrderFragment. The injected flag keeps
 * injection to a single call, even though both onAttach overloads call it. getContext and
 * onGetLayoutInflater hand out the wrapped context. onAttach(Activity) rejects attachment to a
 * different activity, because the wrapper is created once and never rebuilt.
 */
package com.eldarel.wallet.ui.home.detail.transactions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import transactions.TransactionDetailFragmentInjector;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TransactionsHiltFragment<T extends BaseDetailFragment.DetailVm> extends BaseDetailFragment<T> implements GeneratedComponentManager {

    /**
     * Created on the first attach or non-null getContext call and never reset, so getContext and
     * the reattach check both depend on it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Stays false until the wrapper exists, so before attach getContext returns null whenever
     * there is no host context.
     */
    private boolean disableGetContextFix;

    /**
     * The field is volatile so that the unsynchronized first null check in getComponentManager
     * sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Guards inject, because both onAttach overloads call it.
     */
    private boolean injected = false;

    TransactionsHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Uses double-checked locking: only the first caller creates the manager under componentLock,
     * and later calls return it without locking.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates a {@link FragmentComponentManager} instance. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The flag is set before injecting, so later onAttach calls return without touching the
        // component.
        if (!injected) {
            injected = true;
            ((TransactionDetailFragmentInjector)(generatedComponent())).injectCurrentOrderFragment((CurrentOrderFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Returns null while there is no host context, unless the fix is disabled.
    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is false, so this
        // returns null instead of wrapping a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection, so getContext already returns it during and after
        // inject.
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated by this fragment see the context from FragmentComponentManager.createContextWrapper instead of
        // the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Checks that the fragment is not attached again to a different activity.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is read before ensureContextWrapper. A first attach (null) passes, and a
        // re-attach must match what FragmentComponentManager.findActivity returns for the existing wrapper.
        ContextWrapper wrapperToCheck = contextWrapper;
        // Example: the fragment is attached to activity A, detached, then attached to activity B.
        // The kept wrapper still resolves to A, so checkState throws.
        Preconditions.checkState(wrapperToCheck == null || FragmentComponentManager.findActivity(wrapperToCheck) == activity, "onAttach called multiple times with different Context! Hilt " +"Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
