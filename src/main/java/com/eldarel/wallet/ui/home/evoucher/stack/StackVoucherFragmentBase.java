package com.eldarel.wallet.ui.home.evoucher.stack;

import Ej.b_2;
import Ej.c_2;
import Ej.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseFragment;

import dagger.hilt.android.internal.managers.f_2;

/**
 * Injects a StackVoucherFragment once on attach. The object from t0() must implement
 * StackVoucherFragmentInjector, or the cast throws.
 */
abstract class StackVoucherFragmentBase extends BaseFragment implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean contextChecked;
    private volatile f_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    StackVoucherFragmentBase(int i) {
        super(i);
    }

    private void initContextWrapper() {
        // The wrapper is built only on the first call and is not rebuilt on a later attach.
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.contextChecked = yj.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object t0() {
        return getComponentManager().t0();
    }

    public final f_2 getComponentManager() {
        // Double-checked locking ensures at most one manager instance.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            // Setting the flag before the call keeps injection to one time across both onAttach
            // paths.
            this.injected = true;
            ((StackVoucherFragmentInjector) t0()).injectStackVoucherFragment((StackVoucherFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // When not attached and contextChecked is false, this returns null instead of wrapping a
        // null base context.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bj.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        // The order matters: super sets the base context, then the wrapper is built, then fields
        // are injected.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The copy uses the context from f_2.c, so views inflated here see the wrapped context.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This fails only if a wrapper exists and f_2.d of it is a different activity.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
