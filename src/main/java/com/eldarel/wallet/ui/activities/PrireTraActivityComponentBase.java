package com.eldarel.wallet.ui.activities;

import android.app.Application;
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

/**
 * Base for PrireTraActivity that injects the activity and supplies view models through
 * Hilt's factory.
 */
public abstract class PrireTraActivityComponentBase extends BaseActivity implements GeneratedComponentManager {
  // Holds the view model creation extras; cleared when the activity is destroyed.
  private SavedStateHandleHolder savedStateHandleHolder;

  private final Object componentLock = new Object();

  private volatile ActivityComponentManager generatedComponentManager;

  // Stores if the activity has been injected, so that we avoid injecting it multiple times.
  private boolean injected = false;

  /**
   * Creates a Hilt enabled Activity.
   */
  PrireTraActivityComponentBase() {
    super();
    // Injection runs when the context becomes available, which happens during super.onCreate. As a
    // result, injected fields are already set before subclass code in onCreate runs.
    addContextListener();
  }

  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  private void injectIfNeeded() {
    // Without a Hilt application the holder stays null, and onDestroy then has nothing to clear.
    Application app = getApplication();
    if (app instanceof GeneratedComponentManager) {
      this.savedStateHandleHolder = getGeneratedComponentManager().getSavedStateHandleHolder();
      // Extras are set only while the holder is invalid, so a holder that is already valid keeps
      // the extras it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public final ActivityComponentManager getGeneratedComponentManager() {
    // Double-checked locking on componentLock. The volatile field ensures only one manager is
    // created and that every thread sees it.
    if (generatedComponentManager == null) {
      synchronized (componentLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  /**
   * Creates a new component manager instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag is never reset, so a later context-available event does not inject again.
    if (!injected) {
      // Inject is called once per activity injection, must avoid multiple calls.
      injected = true;

      ((PrireTraActivityEntryPoint) generatedComponent()).injectPrireTraActivity(((PrireTraActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply the view model factory, falling back to the default one.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The context listener has already injected the activity. This step only prepares the
    // saved-state holder.
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getGeneratedComponentManager().generatedComponent();
  }
}
