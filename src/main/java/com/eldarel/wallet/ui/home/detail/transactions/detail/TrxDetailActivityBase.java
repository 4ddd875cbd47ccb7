/*
 * Wires Hilt injection into TrxDetailActivity. The constructor registers a context-available
 * listener whose inject() casts the lazily built component to TrxDetailActivityInjector and passes
 * this activity exactly once. In onCreate, when the application is itself a
 * GeneratedComponentManager, a SavedStateHandleHolder is fetched from the component manager and
 * given default creation extras if invalid; onDestroy clears it. The default view-model factory is
 * routed through Hilt's DefaultViewModelFactories.
 */
package com.eldarel.wallet.ui.home.detail.transactions.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TrxDetailActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * Remains null unless the application is a GeneratedComponentManager when onCreate runs, which
     * is why onDestroy checks it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Registering here, before any lifecycle callback, lets the listener fire during
     * super.onCreate, so inject() completes before the holder setup.
     */
    TrxDetailActivityBase() {
        setupContextListener();
    }

    private void setupContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Hands the default creation extras to a saved-state holder that has none yet.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Volatile so the double-checked creation below publishes a fully built manager across
     * threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * The unlocked test skips locking once the manager exists; the locked retest stops two racing
     * threads from each creating one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Set before injecting, so repeated calls still inject at most once.
     */
    private boolean injected = false;
    protected void inject() {
        if (!injected) {
            injected = true;
            // Runs once, when the activity's context becomes available.
            ((TrxDetailActivityInjector) this.generatedComponent()).injectTrxDetailActivity(
                    ((TrxDetailActivity) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context listener has already performed
        // injection.
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application was not a component manager, since onCreate then skipped the
        // holder.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
