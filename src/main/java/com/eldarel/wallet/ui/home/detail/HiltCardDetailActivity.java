package com.eldarel.wallet.ui.home.detail;

import Ej.b_2;

import android.content.Context;
import android.os.Bundle;

import com.eldarel.wallet.ui.activities.BaseLandingActivity;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

public abstract class HiltCardDetailActivity
        extends BaseLandingActivity
        implements b_2 {

    /**
     * Volatile because componentManager() reads it outside the lock. Other threads then see the
     * fully built instance.
     */
    private volatile a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private g_2 savedComponentManager;

    /**
     * Set before injecting, so a repeated context callback cannot inject twice.
     */
    private boolean injected = false;

    HiltCardDetailActivity() {
        super();
        // The listener fires when the context becomes available during onCreate. Fields are
        // therefore injected before code that runs after super.onCreate.
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
                new e.b_2() {
                    @Override
                    public void a(Context context) {
                        inject();
                    }
                });
    }

    private void injectIfNeeded() {
        // Hands the creation extras to the saved-state holder when the application hosts the components.
        if (getApplication() instanceof b_2) {
            savedComponentManager = componentManager().b();
            // The holder is kept even when this check is false, so onDestroy still releases it.
            if (savedComponentManager.b()) {
                savedComponentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bj.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object t0() {
        return componentManager().t0();
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    /**
     * Double-checked locking. At most one manager is ever created, and it is reused afterwards.
     */
    public final a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not b_2, because injectIfNeeded never assigns it
        // then.
        if (savedComponentManager != null) {
            savedComponentManager.a();
        }
    }

    /**
     * Runs at most once per instance, whichever path triggers it first.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            CardDetailActivityInjector activityInjector = ((CardDetailActivityInjector) t0());
            activityInjector.injectActivity((CardDetailActivity) Ej.d_2.a(this));
        }
    }
}
