/*
 * Connects an activity to Hilt. The constructor registers a context-available listener, and that
 * listener runs inside super.onCreate. It takes the component from a lazily created
 * ActivityComponentManager, casts it to MissionActivitiesActivityInjector and injects this
 * instance once, so injection is done before any code after super.onCreate runs. After
 * super.onCreate, a SavedStateHandleHolder is fetched and given view-model creation extras if it
 * is invalid, and onDestroy clears it. The default view-model factory is wrapped so that Hilt view
 * models resolve from this activity.
 */
package com.eldarel.wallet.ui.home.detail.missionActivities;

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

public abstract class MissionActivitiesBaseActivity extends BaseActivity
        implements GeneratedComponentManager {
  /**
   * Created lazily with double-checked locking. Because the field is volatile, other threads see
   * the published manager without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Stays null when the application exposes no Hilt component, and onDestroy skips clearing in
   * that case.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Makes injectActivity inject only once, even if the context-available callback fires again.
   */
  private boolean injected = false;

  MissionActivitiesBaseActivity() {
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
    // A holder is fetched only when the application itself is a component manager. Otherwise the
    // activity runs without one.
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
      MissionActivitiesActivityInjector injector = (MissionActivitiesActivityInjector) generatedComponent();
      // unsafeCast only satisfies the compiler. The runtime instance must be a
      // MissionActivitiesActivity, or this explicit cast throws ClassCastException.
      MissionActivitiesActivity missionActivitiesActivity = (MissionActivitiesActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(missionActivitiesActivity);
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
