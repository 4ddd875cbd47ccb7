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
 * Injects a MultiStackVoucherFragment once on attach. The object from t0() must implement
 * MultiStackVoucherFragmentInjector, or the cast throws.
 */
abstract class MultiStackVoucherFragmentBase extends BaseFragment implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean contextChecked;
    private volatile f_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    MultiStackVoucherFragmentBase(int i) {
        super(i);
    }

    private void initContextWrapper() {
        // The wrapper is created once, from the first attached context, and kept for the
        // fragment's life.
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
        // The lock with a volatile field creates the manager only once.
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
            // The flag is set first, so the second onAttach overload does not inject again.
            this.injected = true;
            ((MultiStackVoucherFragmentInjector) t0()).injectMultiStackVoucherFragment((MultiStackVoucherFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with contextChecked false, this yields null rather than a wrapper built
        // on null.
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
        // super.onAttach must run first because initContextWrapper reads super.getContext().
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Returns a cloned inflater bound to f_2.c's context; the parent inflater is left
        // unchanged.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This holds only for the first attach or a reattach to the same activity as f_2.d of the
        // existing wrapper.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
