/*
 * Injects dependencies into a fragment that must be a ReferralDetailFragment at runtime. Either
 * onAttach overload wraps the host context once and then injects once through
 * ReferralDetailInjector. The component comes from a manager built lazily behind double-checked
 * locking. getContext returns that cached wrapper, and onGetLayoutInflater clones the inflater
 * into a fragment-bound wrapper.
 */
package com.eldarel.wallet.ui.home.detail.referral;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class for {@link ReferralDetailFragment}. */
public abstract class ReferralDetailFragmentBase extends BaseFragment
    implements GeneratedComponentManager {
  private final Object componentLock = new Object();

  /**
   * Volatile so the manager assigned inside componentLock is seen complete by callers that skip
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  private ContextWrapper contextWrapper;

  /**
   * Read from the host context in initContext and false before that, so an unattached fragment's
   * getContext yields null.
   */
  private boolean disableGetContextFix;

  ReferralDetailFragmentBase(
      int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * The null check makes this idempotent: the wrapper and flag are captured once from the first
   * attached context and never refreshed.
   */
  private void initContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without the fix, a detached fragment reports no context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Only reached with a null base context when the flag is true, in which case the wrapper from
    // the earlier attach is handed back.
    initContext();
    return contextWrapper;
  }

  public final FragmentComponentManager componentManager() {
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
   * Creates a new component manager for this Fragment. Override to provide a custom
   * {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    if (!injected) {
      // Raised before injecting so that both attach overloads together inject once, and the cast
      // requires ReferralDetailInjector on the component.
      injected = true;
      ((ReferralDetailInjector) generatedComponent()).inject((ReferralDetailFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning keeps the inflater's settings but swaps in a context wrapped for this fragment.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Example: attached first to activity A, the wrapper is still null and the check passes, but a
    // later attach to activity B sees A behind the wrapper and throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();
    injectFragment();
  }
}
