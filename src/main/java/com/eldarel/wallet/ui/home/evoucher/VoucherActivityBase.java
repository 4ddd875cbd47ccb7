/*
 * Gives an activity Hilt field injection and view-model wiring through an ActivityComponentManager
 * that is built on first use. The constructor registers a context-available listener that calls
 * injectActivity. injectActivity casts the component to VoucherActivityInjector and injects this
 * activity at most once. onCreate then takes the SavedStateHandleHolder from the manager and, if
 * the holder reports invalid, sets the default view-model creation extras on it; onDestroy clears
 * it. getDefaultViewModelProviderFactory passes the inherited factory to
 * DefaultViewModelFactories.getActivityFactory.
 */
package com.eldarel.wallet.ui.home.evoucher;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Activity base that injects its fields once. The object from generatedComponent() must implement
 * VoucherActivityInjector, and this must be a VoucherActivity, or the casts throw
 * ClassCastException.
 */
public abstract class VoucherActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object lock = new Object();
    /**
     * Set before the inject call, so any later listener callback or direct call to injectActivity
     * does nothing.
     */
    private boolean injected = false;

    VoucherActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // The listener runs during the framework's onCreate and before initRetainedComponent, so
        // fields are injected before any code that follows super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                VoucherActivityBase.this.injectActivity();
            }
        });
    }

    private void initRetainedComponent() {
        // savedStateHandleHolder is assigned only when the application implements GeneratedComponentManager. Otherwise it stays
        // null, and onDestroy skips it.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // A holder that is not invalid keeps the extras it already has.
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked test skips locking once the manager exists. The second test, under the
        // lock, stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((VoucherActivityInjector) generatedComponent()).injectVoucherActivity((VoucherActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initRetainedComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null here means initRetainedComponent never assigned the holder.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
