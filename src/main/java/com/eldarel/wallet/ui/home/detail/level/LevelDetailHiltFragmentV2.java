package com.eldarel.wallet.ui.home.detail.level;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.eldarel.wallet.base.BaseDetailFragment;

import dagger.hilt.android.internal.managers.f_2;

abstract class LevelDetailHiltFragmentV2<T extends BaseDetailFragment.DetailVm>
        extends BaseDetailFragment<T>
        implements Ej.b_2 {

    private ContextWrapper contextWrapper;
    /**
     * Set once, from the first context seen by initContext.
     */
    private boolean disableGetContext;
    /**
     * Volatile so the unlocked read in componentManager() sees a fully built manager.
     */
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    LevelDetailHiltFragmentV2(int layout) {
        super(layout);
    }

    /**
     * The first call wins. The wrapper is never replaced on a later attach.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableGetContext = yj.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null before attach unless disableGetContext is true. After that, always the wrapper.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before injection so injected code sees it.
        initContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater gives inflated views the wrapped context.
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

    /**
     * Double-checked locking: one manager per fragment, created on first use.
     */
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
        // The flag is set before injecting, so the second onAttach overload is a no-op.
        if (!injected) {
            injected = true;
            LevelDetailInjector fragmentInjector = ((LevelDetailInjector) t0());
            // Uses LevelDetailInjector.injectLevel and requires the subclass to be LevelFragment.
            fragmentInjector.injectLevel((LevelFragment) Ej.d_2.a(this));
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bj.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = contextWrapper;
        // The check passes only with no wrapper yet, or a wrapper whose base is this same
        // activity.
        Ej.c_2.c(
                wrapperContext == null || f_2.d(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }
}
