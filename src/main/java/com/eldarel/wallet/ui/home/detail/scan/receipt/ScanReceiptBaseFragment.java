/*
 * Adds Hilt component handling to a detail fragment that is generic over its DetailVm type. On
 * attach it wraps the host context, then injects once through the component cast to
 * ReceiptDetailInjector. The component manager is created lazily under a lock. getContext, the
 * layout inflater and the view-model factory all reuse that wrapper and component.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseDetailFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base of {@link ProminentScanToEarnFragment}: wraps its context and injects it once on attach.
 */
public abstract class ScanReceiptBaseFragment<T extends BaseDetailFragment.DetailVm> extends BaseDetailFragment<T> implements GeneratedComponentManager {
  // Component manager of this fragment, created lazily.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  // Used as a mutex lock when accessing the componentManager.
  private final Object componentLock = new Object();

  // Used to verify this fragment is injected at most once.
  private boolean injected = false;

  /**
   * Hands the layout resource id to BaseDetailFragment; nothing Hilt-related happens until attach.
   */
  ScanReceiptBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Overridable source of the manager, called at most once by getComponentManager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // The volatile read skips locking once the manager exists; the recheck inside the lock
    // prevents creating it twice.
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
   * Runs injection on the first call only; the fragment is passed through an unchecked cast to the
   * injector's parameter type.
   */
  protected void inject() {
    if (!injected) {
      // Marked before the component call, so later attach calls, or a call during injection, do
      // nothing here.
      injected = true;
      ((ReceiptDetailInjector) generatedComponent())
              .injectReceiptDetailFragment(
                      UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when there is no host context and the stored flag is false, without creating a
    // wrapper.
    if (super.getContext() == null && !injectionEnabled) {
      return null;
    }
    // Creates the wrapper once and returns that same object on every later call.
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt's fragment factory create view models, wrapping the factory from
    // BaseDetailFragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Wraps the super class context with the component manager's context once.
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Evaluated alongside the wrapper and never refreshed; getContext relies on it once the host
      // context is gone.
      injectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper componentContext;

  private boolean injectionEnabled;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapping happens before inject, so the context is ready by the time injection fills the
    // fields.
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on first attach, when no wrapper exists yet, and fails if a later attach brings a
    // different activity than the wrapper's.
    Preconditions.checkState(componentContext == null
                    || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                    + "Hilt Fragments should not be retained.");
    ensureComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context wrapped for this fragment, so inflated views see its
    // component.
    return localInflater.cloneInContext(
            dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Every lookup goes through the lazy getter, so one shared manager serves all callers.
    return getComponentManager().generatedComponent();
  }
}
