/*
 * Connects an activity to Hilt injection. The constructor registers a context-available listener
 * that calls injectActivity. That method takes the component from a lazily built
 * ActivityComponentManager, casts it to ClaimRewardsEntryPoint and injects this instance as a
 * ClaimRewardsActivity, so the concrete instance must be one. When the application implements
 * GeneratedComponentManager, onCreate gives the manager's saved-state holder the default
 * view-model creation extras, and onDestroy clears that holder.
 */
package com.eldarel.wallet.ui.claim_rewards;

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

public abstract class ClaimRewardsBaseActivity extends BaseActivity implements GeneratedComponentManager {
  private final Object componentManagerLock = new Object();

  private volatile ActivityComponentManager componentManagerHolder;

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Registering here puts the listener in place before the context becomes available.
   */
  ClaimRewardsBaseActivity() {
    addContextListener();
  }

  // Injects this activity as soon as a context is available.
  private void addContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        ClaimRewardsBaseActivity.this.injectActivity();
      }
    });
  }

  /**
   * Double-checked locking: the outer check skips the lock once the manager exists, and the inner
   * check stops two threads from both creating one. The field is volatile so the built manager is
   * visible to all threads.
   */
  public final ActivityComponentManager getComponentManagerHolder() {
    if (componentManagerHolder == null) {
      synchronized (componentManagerLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManagerHolder();
        }
      }
    }
    return componentManagerHolder;
  }

  protected ActivityComponentManager createComponentManagerHolder() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag is set before inject runs, so any later call, from the listener or from a subclass,
    // returns without injecting again.
    if (!injected) {
      injected = true;
      ((ClaimRewardsEntryPoint) generatedComponent()).inject((ClaimRewardsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands view-model creation to the library's activity factory, with the superclass factory
    // passed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle bundle) {
    // Context-available listeners are dispatched inside super.onCreate, so injection normally
    // comes before injectIfNeeded.
    super.onCreate(bundle);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when the application does not implement GeneratedComponentManager, because onCreate then sets
    // nothing up.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManagerHolder().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid; a holder that is already valid
      // keeps what it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first call here also creates the shared manager.
    return getComponentManagerHolder().generatedComponent();
  }
}
