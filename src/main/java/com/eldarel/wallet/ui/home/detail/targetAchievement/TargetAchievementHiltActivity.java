package com.eldarel.wallet.ui.home.detail.targetAchievement;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Base for TargetAchievementActivity. The listener is registered in the constructor, so it is in
 * place before any context becomes available.
 */
public abstract class TargetAchievementHiltActivity extends BaseActivity implements Ej.b_2
{
  /**
   * Volatile so the unlocked first check in getComponentManager never sees a partly built manager.
   */
  private volatile a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  TargetAchievementHiltActivity() {
    super();

    addInjectionListener();
  }

  // Injects the activity as soon as a context is available.
  private void addInjectionListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The second null check inside the lock stops two threads from each creating a manager. The
   * activity keeps exactly one.
   */
  public final a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link a_2} for this activity.
   */
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  /**
   * Injects this activity through the generated component, only once.
   */
  protected void inject() {
    if (!injected)
    {
      // The flag is set before the injector call, so a re-entrant call does nothing. If injection
      // throws, it is not retried.
      injected = true;
      ((TargetAchievementActivityInjector) t0()).injectActivity(
          ((TargetAchievementActivity) Ej.d_2.a(this)));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Bj.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  private dagger.hilt.android.internal.managers.g_2 retainedComponentManager;

  /**
   * Hands the view model creation extras to the retained component manager
   * when the application is a component manager itself.
   */
  private void injectIfNeeded() {
    // When the application does not implement the interface, retainedComponentManager stays null
    // and onDestroy skips it.
    if (getApplication() instanceof Ej.b_2) {
      retainedComponentManager = getComponentManager().b();
      if (retainedComponentManager.b()) {
        retainedComponentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (retainedComponentManager != null)
    {
      retainedComponentManager.a();
    }
  }

  @Override
  public final Object t0() {
    return getComponentManager().t0();
  }

}
