package com.eldarel.wallet.ui.home.registration;

import Ej.b_2;
import Ej.d_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

/**
 * Injects a RegistrationCardActivity once. The object from t0() must implement
 * RegistrationCardActivityInjector, or the cast throws ClassCastException.
 */
public abstract class RegistrationCardActivityBase extends BaseActivity implements b_2 {
    private volatile a_2 componentManager;
    private g_2 retainedManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * The listener is added in the constructor so injection happens when the context becomes
     * available, before super.onCreate returns.
     */
    RegistrationCardActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(Context context) {
                RegistrationCardActivityBase.this.injectActivity();
            }
        });
    }

    private void initRetainedComponent() {
        // retainedManager is set only if the application implements b_2. Otherwise it stays null,
        // and onDestroy skips it.
        if ((getApplication() instanceof b_2) && (this.retainedManager = getComponentManager().b()).b()) {
            this.retainedManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object t0() {
        return getComponentManager().t0();
    }

    public final a_2 getComponentManager() {
        // A volatile field plus lock creates the manager exactly once across threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // The flag is set before the call, so repeated calls never inject twice.
            this.injected = true;
            ((RegistrationCardActivityInjector) t0()).injectRegistrationCardActivity((RegistrationCardActivity) d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bj.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This runs after super.onCreate, when injection has already happened.
        initRetainedComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        g_2 retainedManager = this.retainedManager;
        if (retainedManager != null) {
            retainedManager.a();
        }
    }
}
