/*
 * Links an activity to a Hilt dependency graph. A listener registered in the constructor injects
 * the activity the first time its context is available, using a lazily created
 * ActivityComponentManager. After super.onCreate, the manager's SavedStateHandleHolder receives
 * default creation extras if it is invalid, and onDestroy clears it. The concrete subclass must be
 * TransferPointActivity, because injection casts to that type.
 */
package com.eldarel.wallet.ui.transfer_point;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class TransferPointActivityBase extends BaseActivity implements GeneratedComponentManager {

  /**
   * Set in onCreate only if the Application is a GeneratedComponentManager. It stays referenced
   * after onDestroy clears it.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  private volatile ActivityComponentManager activityComponentManager;

  /**
   * Lock used solely for the first creation of activityComponentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Records that injection has run, so repeated context callbacks do nothing.
   */
  private boolean injected = false;

  TransferPointActivityBase() {
    // Registering here, before any lifecycle callback, lets injection happen as soon as a context
    // exists.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
        });
  }

  private void initViewModelComponent() {
    // Only set when the Application holds a component; otherwise savedStateHandleHolder stays null and
    // onDestroy skips clearing.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // Extras are supplied only when the holder reports itself invalid. Otherwise its existing
      // state is kept.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Checks once without the lock and once inside it, so only one manager is ever created even
    // with concurrent calls.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /** Creates the component manager. This method can be overridden to change the behavior. */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /** Injects the activity once its context is available. */
  protected void injectOnce() {
    if (!injected) {
      // The flag flips before injection, so the method is a no-op on any later call.
      injected = true;
      ((TransferPointActivityComponent) generatedComponent())
          .injectTransferPointActivity((TransferPointActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public @NonNull ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is built around the superclass factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate, so the component manager and default creation extras are read
    // once the superclass setup has finished.
    initViewModelComponent();
  }

  @Override
  @CallSuper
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
