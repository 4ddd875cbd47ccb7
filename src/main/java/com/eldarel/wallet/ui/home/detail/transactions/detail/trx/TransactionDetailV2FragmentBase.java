/*
 * Wires Hilt injection into TransactionDetailV2Fragment. Attaching runs initContext, which wraps
 * the host context once through FragmentComponentManager, then inject(), which casts the lazily
 * built component to TransactionDetailV2FragmentInjector and passes this fragment in a single
 * time. Afterwards getContext and onGetLayoutInflater give out contexts wrapped around this
 * fragment rather than the raw host context, and view models come through Hilt's
 * DefaultViewModelFactories.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail.trx;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TransactionDetailV2FragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Package-private, so only same-package classes can extend it; the layout id is forwarded to
     * BaseFragment as is.
     */
    TransactionDetailV2FragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private volatile FragmentComponentManager componentManager;

    /**
     * Created by the first initContext and never reset, so a later attach keeps the first wrapper.
     */
    private ContextWrapper contextWrapper;

    /**
     * When true, getContext returns the old wrapper even once the fragment's own context is null.
     */
    private boolean contextInjected;

    // Guards the lazy creation of the component manager.
    private final Object componentLock = new Object();

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Get the {@link FragmentComponentManager}, create it when necessary.
     */
    public final FragmentComponentManager getComponentManager() {
        // The volatile read avoids locking after creation; the retest inside the lock keeps racing
        // threads from building two managers.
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
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private boolean injected = false;
    protected void inject() {
        // The flag is set before the call, so re-entry returns at once; the unchecked cast
        // requires this object to be a TransactionDetailV2Fragment.
        if (!injected) {
            injected = true;
            ((TransactionDetailV2FragmentInjector) this.generatedComponent()).injectTransactionDetailV2Fragment(
                    ((TransactionDetailV2Fragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public Context getContext() {
        // Trace: before attach, a null super context with the flag false gives null; attached, the
        // wrapper; detached, null unless the flag was true.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * If both overloads run for one attach, the guards in initContext and inject make the later
     * pass do nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Taken before initContext, so a first attach sees null and passes; re-attaching to a
        // different activity fails the check.
        ContextWrapper wrapperContext = contextWrapper;
        // An activity can only be set on the fragment's wrapper context or no wrapper context
        // has been set yet.
        Preconditions.checkState(
                wrapperContext == null
                        || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a fresh context around the cloned inflater, so inflated views are tied
        // to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }
}
