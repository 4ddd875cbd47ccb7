/*
 * Connects a fragment to Hilt. The first attach builds a wrapper around the host context, and the
 * lazily created fragment component is cast to PerkCategoryInjector to inject this instance as a
 * PrivilegeCategoryFragment, at most once. getContext returns that wrapper, and
 * onGetLayoutInflater clones the inflater around one, so component lookups come from this
 * fragment. The default view-model factory is wrapped to supply Hilt view models.
 */
package com.eldarel.wallet.ui.home.detail.perk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PerkBaseFragment extends BaseFragment
    implements GeneratedComponentManager {
  /**
   * Volatile plus double-checked locking in getComponentManager means only one manager is ever
   * published.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Wraps the first host context and is never replaced. Later attaches must come from the same
   * activity.
   */
  private ContextWrapper componentContext;
  /**
   * Read from FragmentGetContextFix on the first attach. It decides whether getContext may return
   * the wrapper once super.getContext is null.
   */
  private boolean useWrapperContext;

  /**
   * Set before the inject call, so a repeat attach skips injection.
   */
  private boolean injected = false;

  PerkBaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      useWrapperContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectOnce() {
    if (!injected) {
      injected = true;
      PerkCategoryInjector injector = (PerkCategoryInjector) generatedComponent();
      // The runtime type must be PrivilegeCategoryFragment. If it is not, this cast throws
      // ClassCastException before inject runs.
      PrivilegeCategoryFragment privilegeCategoryFragment = (PrivilegeCategoryFragment) UnsafeCasts.unsafeCast(this);
      injector.inject(privilegeCategoryFragment);
    }
  }

  @Override
  public Context getContext() {
    // If nothing has been attached yet, the flag is false and null is returned, matching plain
    // Fragment behaviour.
    if (super.getContext() == null && !useWrapperContext) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // If a retained instance is reattached to a new activity, its wrapper would point at the old
    // activity, so checkState throws IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // When both overloads fire for one attach, ensureComponentContext and injectOnce do their work
    // only the first time.
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component wrapper so that views inflated in this fragment can
    // obtain its bindings.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
