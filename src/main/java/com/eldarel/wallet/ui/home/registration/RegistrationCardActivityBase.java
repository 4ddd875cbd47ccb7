/*
 * Gives an activity Hilt field injection and view-model wiring through an ActivityComponentManager
 * created lazily. The constructor adds a context-available listener that calls injectActivity.
 * injectActivity casts the component to RegistrationCardActivityInjector and injects this activity
 * no more than once. After super.onCreate, the SavedStateHandleHolder is fetched from the manager
 * and, when it reports invalid, given the default view-model creation extras; onDestroy clears it.
 * getDefaultViewModelProviderFactory routes the inherited factory through
 * DefaultViewModelFactories.getActivityFactory.
 */
package com.eldarel.wallet.ui.home.registration;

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
 * Injects a RegistrationCardActivity once. The object from generatedComponent() must implement
 * RegistrationCardActivityInjector, or the cast throws ClassCastException.
 */
public abstract class RegistrationCardActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in getComponentManager makes a fully built
     * manager visible to other threads.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    private final Object lock = new Object();
    /**
     * Flipped before injecting, so repeated listener callbacks or direct calls to injectActivity
     * have no effect.
     */
    private boolean injected = false;

    RegistrationCardActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        // The listener fires inside the framework's onCreate, ahead of initRetainedComponent, so
        // injected fields are ready for code that runs after super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                RegistrationCardActivityBase.this.injectActivity();
            }
        });
    }

    private void initRetainedComponent() {
        // savedStateHandleHolder is set only if the application implements GeneratedComponentManager. Otherwise it stays null,
        // and onDestroy skips it.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // A holder that does not report invalid is left with the extras it already has.
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check avoids locking after creation. The locked re-check keeps two threads
        // from both creating a manager.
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
            ((RegistrationCardActivityInjector) generatedComponent()).injectRegistrationCardActivity((RegistrationCardActivity) UnsafeCasts.unsafeCast(this));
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
        // Null means initRetainedComponent never assigned a holder, so there is nothing to clear.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
