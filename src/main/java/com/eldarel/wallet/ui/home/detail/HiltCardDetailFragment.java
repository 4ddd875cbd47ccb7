package com.eldarel.wallet.ui.home.detail;

import Ej.b_2;
import Ej.c_2;
import Ej.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.eldarel.wallet.base.BaseFragment;

import dagger.hilt.android.internal.managers.f_2;

public abstract class HiltCardDetailFragment
        extends BaseFragment
        implements b_2 {

    private ContextWrapper contextWrapper;

    /**
     * Computed once, from the first context seen in initContext.
     */
    private boolean disableGetContext;

    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltCardDetailFragment(int fragmentLayoutId) {
        super(fragmentLayoutId);
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bj.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built only once. A later attach keeps the first wrapper, which is why
     * onAttach(Activity) checks the activity.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContext = yj.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null unless disableGetContext was set. After that it returns
        // the wrapper, never the raw host context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper must exist before inject(), so that injection sees it.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned so views inflated here get the wrapped context.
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
        // The flag is set first, so the two onAttach overloads inject only once.
        if (!injected) {
            injected = true;
            CardDetailFragmentInjector fragmentInjector = ((CardDetailFragmentInjector) t0());
            fragmentInjector.injectFragment((CardDetailFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // Passes only if no wrapper exists yet or the wrapper wraps this same activity. The
        // wrapper is never rebuilt for a new host.
        c_2.c(
                wrapperContext == null || f_2.d(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
