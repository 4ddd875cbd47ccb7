/*
 * Connects an activity to Hilt. The constructor adds a context-available listener that fires
 * during super.onCreate. That listener casts the lazily built component to
 * PerkDetailActivityInjector and injects this PerkDetailActivity once. After super.onCreate, the
 * SavedStateHandleHolder is fetched and, if it is invalid, given the default view-model creation
 * extras. onDestroy clears the holder, and the default view-model factory is wrapped so that Hilt
 * view models resolve from this activity.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PerkDetailBaseActivity extends BaseActivity
        implements GeneratedComponentManager {
  /**
   * Volatile so that the double-checked creation in getComponentManager publishes a fully built
   * manager to every thread.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Remains null when the application is not a component manager, which is why onDestroy checks it
   * before clearing.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Flipped before injecting, so later context-available callbacks inject nothing.
   */
  private boolean injected = false;

  PerkDetailBaseActivity() {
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

  private void injectIfNeeded() {
    // A holder exists only when the application provides a Hilt component. Otherwise this step is
    // skipped.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      PerkDetailActivityInjector injector = (PerkDetailActivityInjector) generatedComponent();
      // The explicit cast throws ClassCastException unless this instance really is a
      // PerkDetailActivity.
      PerkDetailActivity perkDetailActivity = (PerkDetailActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(perkDetailActivity);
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
}
