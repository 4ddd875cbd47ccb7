package com.eldarel.wallet.ui.pin;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base class that injects {@link PinActivity} through its Hilt component.
 */
public abstract class PinActivityBase extends BaseActivity implements Ej.b_2 {
  private SavedStateHandleHolder lifecycleComponentManager;
  /**
   * Volatile so callers outside the lock never see a partly built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  PinActivityBase() {
    super();
    // Registered in the constructor so the listener exists before onCreate makes the context
    // available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new e.b_2() {
          @Override
          public void a(Context context) {
            injectActivity();
          }
        });
  }

  private void injectIfNeeded() {
    // Skipped unless the application implements this interface; the holder then stays null.
    if (getApplication() instanceof Ej.b_2) {
      lifecycleComponentManager = getComponentManager().b();
      if (lifecycleComponentManager.b()) {
        lifecycleComponentManager.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      Object lock;
      lock = componentLock;
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Called in the getComponentManager.
  
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  
  protected void injectActivity() {
    if (!injected) {
      // Set before the call, so a repeated or failed injection is never retried.
      injected = true;
      ((PinActivityInjector) t0()).injectActivity(((PinActivity) Ej.d_2.a(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Bj.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, by which point the context listener has already injected.
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when injectIfNeeded skipped the holder, so there is nothing to release.
    if (lifecycleComponentManager != null) {
      lifecycleComponentManager.a();
    }
  }

  @Override
  public final Object t0() {
    return getComponentManager().t0();
  }
}
