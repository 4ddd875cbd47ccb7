package com.eldarel.wallet.ui.home.evoucher;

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
 * Fragment base that injects once on attach. The object from t0() must implement
 * VoucherDetailInjector, and this must be a VoucherDetailFragment, or the casts throw.
 */
public abstract class VoucherDetailFragmentBase extends BaseFragment implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean contextChecked;
    private volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    VoucherDetailFragmentBase(int i) {
        super(i);
    }

    private void initContextWrapper() {
        // The wrapper is built once from the first attached context and is never reset afterwards.
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.contextChecked = yj.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object t0() {
        return getComponentManager().t0();
    }

    public final dagger.hilt.android.internal.managers.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.f_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.f_2(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((VoucherDetailInjector) t0()).injectVoucherDetailFragment((VoucherDetailFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // When not attached and contextChecked is false, this returns null like a plain Fragment
        // instead of wrapping a null context.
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
        // super runs first so super.getContext() is set before the wrapper is built. The wrapper
        // then exists before injection.
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads reach this call. The injected flag keeps injection to one time.
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext leaves the parent inflater untouched and returns a copy bound to the
        // context from f_2.c.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This holds only when no wrapper exists yet or f_2.d of the wrapper is this same
        // activity. Reattaching to a different activity fails it.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
