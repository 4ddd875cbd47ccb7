/*
 * Ties a fragment to its Hilt component and injects it during attach. Each onAttach overload first
 * wraps the host context in a ContextWrapper, then obtains the component of the lazily created
 * FragmentComponentManager, casts it to TransactionResultFragmentInjector and injects this object
 * as a TransactionResultFragment, once per instance. The returned context, the layout inflater and
 * the default ViewModel factory all route through fragment-bound wrappers or
 * DefaultViewModelFactories.
 */
package com.eldarel.wallet.ui.payment;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that injects {@link TransactionResultFragment} through its Hilt component.
 */
public abstract class TransactionResultFragmentBase extends BaseFragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;
  /**
   * Set from FragmentGetContextFix when the wrapper is created; false makes getContext return null
   * after the fragment loses its underlying context.
   */
  private boolean contextReady;
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  TransactionResultFragmentBase(int layoutId) {
    super(layoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  
  /**
   * Only the first call locks and creates the manager; the second null test inside the lock stops
   * a concurrent caller from replacing it.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      Object lock;
      lock = componentLock;
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Called in the getComponentManager.
  
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  
  /**
   * Marking injected before the call makes the second onAttach overload skip injection; a runtime
   * class other than TransactionResultFragment fails the cast with ClassCastException.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((TransactionResultFragmentInjector) generatedComponent()).injectFragment(((TransactionResultFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Example: after detach super.getContext() is null, so a false contextReady returns null and a
    // true one returns the wrapper built on attach.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Example: the first attach to activity A stores a wrapper for A; attaching later to activity
    // B makes this check throw.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
