package com.eldarel.wallet.ui.home.evoucher;

import Ej.b_2;
import Ej.d_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.g_2;

/**
 * Activity base that injects its fields once. The object from t0() must implement
 * VoucherActivityInjector, and this must be a VoucherActivity, or the casts throw
 * ClassCastException.
 */
public abstract class VoucherActivityBase extends BaseActivity implements b_2 {
    private volatile a_2 componentManager;
    private g_2 retainedManager;
    private final Object lock = new Object();
    private boolean injected = false;

    /**
     * Injection is registered here so it runs when the context becomes available, which is before
     * super.onCreate returns.
     */
    VoucherActivityBase() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new e.b_2() {
            @Override
            public void a(Context context) {
                VoucherActivityBase.this.injectActivity();
            }
        });
    }

    private void initRetainedComponent() {
        // retainedManager is assigned only when the application implements b_2. Otherwise it stays
        // null, and onDestroy skips it.
        if ((getApplication() instanceof b_2) && (this.retainedManager = getComponentManager().b()).b()) {
            this.retainedManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object t0() {
        return getComponentManager().t0();
    }

    public final a_2 getComponentManager() {
        // Double-checked locking on a volatile field, so the manager is created at most once even
        // if called from several threads.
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
            // The flag is set before injecting, so a repeated or re-entrant call never injects
            // twice.
            this.injected = true;
            ((VoucherActivityInjector) t0()).injectVoucherActivity((VoucherActivity) d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Bj.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initRetainedComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This is null when initRetainedComponent did not assign it.
        g_2 retainedManager = this.retainedManager;
        if (retainedManager != null) {
            retainedManager.a();
        }
    }
}
