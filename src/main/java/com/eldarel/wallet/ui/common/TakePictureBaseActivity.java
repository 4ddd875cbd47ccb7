package com.eldarel.wallet.ui.common;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Creates one component manager per activity, lazily, and injects the activity at most once, when
 * a context first becomes available.
 */
public abstract class TakePictureBaseActivity extends BaseActivity implements Ej.b_2 {
  private final Object componentManagerLock = new Object();

  /**
   * Volatile so the double-checked creation below hands other threads a fully built manager.
   */
  private volatile ActivityComponentManager componentManagerHolder;

  private SavedStateHandleHolder componentManager;

  private boolean injected = false;

  TakePictureBaseActivity() {
    addContextListener();
  }

  // Injects this activity as soon as a context is available.
  private void addContextListener() {
    addOnContextAvailableListener(new e.b_2() {
      @Override
      public void a(Context context) {
        TakePictureBaseActivity.this.injectActivity();
      }
    });
  }

  public final ActivityComponentManager getComponentManagerHolder() {
    if (componentManagerHolder == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so concurrent callers still end up with a single manager.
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
    if (!injected) {
      injected = true;
      ((TakePictureEntryPoint) t0()).inject((TakePictureActivity) Ej.d_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Bj.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when the application does not implement Ej.b_2, since onCreate skips the setup
    // then.
    if (componentManager != null) {
      componentManager.a();
    }
  }

  private void injectIfNeeded() {
    if (getApplication() instanceof Ej.b_2) {
      componentManager = getComponentManagerHolder().b();
      if (componentManager.b()) {
        componentManager.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object t0() {
    return getComponentManagerHolder().t0();
  }
}
