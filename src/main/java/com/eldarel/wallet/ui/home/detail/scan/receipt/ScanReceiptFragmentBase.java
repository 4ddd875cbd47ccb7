/*
 * Attaches a Hilt component to the fragment and uses it to inject the fragment once it is
 * attached. Each onAttach overload wraps the host context before calling inject, which casts the
 * component to ScanReceiptInjector and runs once per instance. The manager is created lazily under
 * a lock. getContext, the layout inflater and the default view-model factory share the wrapper and
 * the component.
 */
package com.eldarel.wallet.ui.home.detail.scan.receipt;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base of {@link ScanReceiptFragment}: wraps its context and injects it once on attach.
 */
public abstract class ScanReceiptFragmentBase extends BaseFragment implements GeneratedComponentManager {
  // Component manager of this fragment, created lazily.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  // Used as a mutex lock when accessing the componentManager.
  private final Object componentLock = new Object();

  // Used to verify this fragment is injected at most once.
  private boolean injected = false;

  /**
   * Passes the layout resource id through to BaseFragment; wrapping and injection wait for attach.
   */
  ScanReceiptFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Ensures that the Fragment has the component manager's context wrapped around the super class
   * context.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext =
              dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Stored with the wrapper and not re-read; getContext uses it when the host context is null.
      injectionEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private ContextWrapper componentContext;

  private boolean injectionEnabled;

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
    // Unlocked check for the fast path, then a locked recheck so that only one manager is created.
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
   * A subclass may override this to supply its own manager; the getter calls it at most once.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  /**
   * Injects this fragment through the generated component, only the first time it is called.
   */
  protected void inject() {
    if (!injected) {
      // Set ahead of the component call, so a second attach or a re-entrant call skips injection.
      injected = true;
      ((ScanReceiptInjector) generatedComponent())
              .injectScanReceiptFragment(
                      UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With neither a host context nor the flag set, the method returns null and builds no wrapper.
    if (super.getContext() == null && !injectionEnabled) {
      return null;
    }
    // Later calls reuse the wrapper from the first call, even if the host context changes.
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates default view-model creation to Hilt's fragment factory, over the superclass
    // factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Order matters: the context is wrapped before injection, in both attach paths.
    ensureComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Guards against reattaching this instance to another activity; the check is skipped while no
    // wrapper exists.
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
    // Returns a cloned inflater bound to a context wrapped for this fragment.
    return localInflater.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Uses the lazy getter, so the first caller builds the manager and all others share it.
    return getComponentManager().generatedComponent();
  }
}
