/*
 * Injects an activity through its Hilt component as soon as its context is available. The
 * constructor registers an OnContextAvailableListener that calls injectActivity, which casts the
 * component of the lazily created ActivityComponentManager to PaymentSuccessActivityInjector and
 * injects this instance as a PaymentSuccessActivity, only once. In onCreate, if the Application
 * implements GeneratedComponentManager, it fetches the SavedStateHandleHolder and fills in default
 * ViewModel creation extras when the holder is invalid; onDestroy clears that holder.
 */
package com.eldarel.wallet.ui.payment;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects {@link PaymentSuccessActivity} through its Hilt component.
 */
public abstract class PaymentSuccessActivityBase extends BaseActivity implements GeneratedComponentManager {
  /**
   * Stays null when the Application does not implement GeneratedComponentManager, which is why
   * onDestroy checks it before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  PaymentSuccessActivityBase() {
    super();
    // Registered in the constructor so the listener is already in place when the activity's
    // context becomes available.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectActivity();
          }
        });
  }

  /**
   * Despite the name, this does no injection; it only fetches the SavedStateHandleHolder and, if
   * invalid, gives it the default creation extras.
   */
  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  
  /**
   * Double-checked locking on componentLock; the volatile field makes the unlocked fast path see a
   * fully built manager.
   */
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

  
  /**
   * The flag turns later calls into no-ops; the cast throws ClassCastException unless this is a
   * PaymentSuccessActivity.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((PaymentSuccessActivityInjector) generatedComponent()).injectActivity(((PaymentSuccessActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
}
