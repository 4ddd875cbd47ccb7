package com.eldarel.wallet.ui.home.detail.button;

import Ej.b_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.eldarel.wallet.base.BaseDetailFragment;

import dagger.hilt.android.internal.managers.f_2;

import injection.CardButtonsInjector;

public abstract class HiltButtonDetailFragment<T extends BaseDetailFragment.DetailVm>
        extends BaseDetailFragment<T>
        implements b_2 {

    private ContextWrapper contextWrapper;

    /**
     * Taken from the first attached context and not recomputed on later attaches.
     */
    private boolean disableGetContext;

    /**
     * Volatile because componentManager() reads it without holding the lock.
     */
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltButtonDetailFragment(int fragmentLayoutId) {
        super(fragmentLayoutId);
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bj.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call wraps the context. Later calls leave the existing wrapper and flag
     * unchanged.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContext = yj.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, returns null unless disableGetContext is true. Otherwise returns the
        // wrapper, not the host context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Order matters: the wrapper is created before injection runs.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater makes inflated views see the wrapped context.
        return layoutInflater.cloneInContext(
                f_2.c(layoutInflater, this));
    }

    @Override
    public final Object t0() {
        return componentManager().t0();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    public final f_2 componentManager() {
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
        // Guards against double injection, since both onAttach overloads call inject().
        if (!injected) {
            injected = true;
            CardButtonsInjector fragmentInjector = ((CardButtonsInjector) t0());
            // The cast assumes the concrete subclass is CardButtonsFragment.
            fragmentInjector.injectFragment((CardButtonsFragment) Ej.d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // The condition holds when there is no wrapper yet or the wrapper's base is this activity.
        // A different activity fails, because the wrapper is kept.
        Ej.c_2.c(
                wrapperContext == null || f_2.d(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
