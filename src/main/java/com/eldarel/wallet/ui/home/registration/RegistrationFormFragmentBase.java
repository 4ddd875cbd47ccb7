package com.eldarel.wallet.ui.home.registration;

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
 * Injects a RegistrationFormFragment once on attach. The object from t0() must implement
 * RegistrationFormFragmentInjector, or the cast throws.
 */
public abstract class RegistrationFormFragmentBase extends BaseFragment implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean contextChecked;
    private volatile f_2 componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    RegistrationFormFragmentBase(int i) {
        super(i);
    }

    private void initContextWrapper() {
        // The wrapper is created once, from the first attached context, and never reset.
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
        // Double-checked locking creates the manager at most once.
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
            // The flag is set first, so the second onAttach overload skips injection.
            this.injected = true;
            ((RegistrationFormFragmentInjector) t0()).injectRegistrationFormFragment((RegistrationFormFragment) d_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach, with contextChecked false, this returns null instead of wrapping a null
        // context.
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
        // super must run first so super.getContext() is non-null when the wrapper is built.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext returns a new inflater bound to f_2.c's context and leaves the parent's
        // inflater unchanged.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This holds only for the first attach or when f_2.d of the existing wrapper is this same
        // activity.
        c_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
