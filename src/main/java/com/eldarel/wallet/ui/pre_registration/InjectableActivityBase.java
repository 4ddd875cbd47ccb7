/*
 * Injects PreRegistrationActivity through Hilt. The constructor registers a listener that calls
 * injectActivity once the activity's context is available. injectActivity reaches the injector
 * through generatedComponent, which lazily creates the component manager. onCreate then gives the
 * saved-state holder its view-model creation extras, and onDestroy clears that holder. The default
 * view-model factory is wrapped so Hilt can supply view models.
 */
package com.eldarel.wallet.ui.pre_registration;

import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for PreRegistrationActivity: owns the activity component manager and injects the
 * activity once its context is available.
 */
public abstract class InjectableActivityBase extends BaseActivity implements GeneratedComponentManager {

    /**
     * Created at most once, by getComponentManager; volatile so a thread that skips the lock still
     * sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check avoids synchronizing once the manager is set; the second check inside
        // the lock stops two threads that both saw null from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private boolean injectionDone = false;

    /**
     * The concrete instance must be a PreRegistrationActivity, or the cast throws
     * ClassCastException.
     */
    protected void injectActivity() {
        // The flag is set before the injector call, so a repeated or re-entrant call returns at
        // once; if injection throws, it is not retried.
        if (injectionDone) return;
        injectionDone = true;
        ((PreRegistrationActivityInjector) generatedComponent()).injectPreRegistrationActivity((PreRegistrationActivity) UnsafeCasts.unsafeCast(this));
    }

    InjectableActivityBase() {
        super();
        // Registered here so the listener exists before the framework dispatches context
        // availability.
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate for view models Hilt does not
        // supply.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private SavedStateHandleHolder savedStateHandleHolder;

    private void injectViewModelExtras() {
        // savedStateHandleHolder is set only in this branch. Otherwise it stays null, which
        // onDestroy checks.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are written only while the holder reports itself invalid, so a holder that is
            // already valid keeps its extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate has returned.
        injectViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application does not implement GeneratedComponentManager.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first call here also creates the component manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }
}
