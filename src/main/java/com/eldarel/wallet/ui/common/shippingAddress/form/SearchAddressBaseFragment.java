/*
 * Connects a fragment to Hilt injection. Either onAttach overload wraps the host context through
 * FragmentComponentManager and then calls injectFragment. That method casts the fragment component
 * to SearchAddressEntryPoint and injects this instance as a SearchAddressFragment. getContext
 * returns the cached wrapper, and onGetLayoutInflater clones the inflater around a new wrapper, so
 * callers and inflated views see this fragment's component. The manager is built once under a lock
 * and the wrapper once on first attach, and the injected flag keeps injection to a single pass.
 */
package com.eldarel.wallet.ui.common.shippingAddress.form;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SearchAddressBaseFragment extends BaseFragment implements GeneratedComponentManager {
  private final Object componentManagerLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  /**
   * Built by the first injectContextIfNeeded from whatever super.getContext() returns at that
   * moment. It is never reset, so it stays tied to the first host.
   */
  private ContextWrapper contextWrapper;

  SearchAddressBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void injectContextIfNeeded() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fromHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Stays false until the wrapper is built; getContext reads it to decide whether a null super
   * context yields null.
   */
  private boolean fromHiltContext;

  public final FragmentComponentManager getFragmentComponentManager() {
    // Double-checked locking on a volatile field, so each fragment creates only one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createFragmentComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createFragmentComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // super.onAttach runs first so that super.getContext() is non-null when the wrapper is built.
    injectContextIfNeeded();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater original = super.onGetLayoutInflater(bundle);
    // This wrapper is separate from contextWrapper and is made anew on each call.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, when no wrapper exists yet. Afterwards,
    // FragmentComponentManager.findActivity(wrapper) must equal the activity now being attached.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments"
          + " should not be retained.");
    // Fragment.onAttach(Context) also calls this overload when the host is an activity. The null
    // check in injectContextIfNeeded and the injected flag make the second pass do nothing.
    injectContextIfNeeded();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // When super.getContext() is null and fromHiltContext is false, the method returns null. With
    // the flag true it returns the cached wrapper, building it first if it is absent.
    if (super.getContext() == null && !fromHiltContext) {
      return null;
    }
    injectContextIfNeeded();
    return contextWrapper;
  }

  protected void injectFragment() {
    if (!injected) {
      // Because the flag is set before inject, a repeat call returns at once. The cast needs the
      // concrete instance to be a SearchAddressFragment.
      injected = true;
      ((SearchAddressEntryPoint) generatedComponent()).inject((SearchAddressFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view-model creation through the library's fragment factory, with the superclass
    // factory as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }
}
