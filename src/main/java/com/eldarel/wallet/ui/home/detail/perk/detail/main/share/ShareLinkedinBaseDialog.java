/*
 * Connects a DialogFragment to Hilt. The first attach wraps the host context in a component
 * context. The lazily created fragment component is cast to ShareLinkedinDialogInjector and
 * injects this ShareLinkedinDialog once. getContext returns the wrapper, and the layout inflater
 * is cloned around one, so bindings resolve from this dialog's component. The default view-model
 * factory is wrapped to supply Hilt view models.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main.share;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ShareLinkedinBaseDialog extends androidx.fragment.app.DialogFragment
        implements GeneratedComponentManager {
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Built on the first attach and then kept. A later attach to another activity fails the check in
   * onAttach(Activity).
   */
  private ContextWrapper componentContext;
  /**
   * Caches FragmentGetContextFix from the first attach. When it is true, getContext keeps
   * returning the wrapper after detach.
   */
  private boolean useWrapperContext;

  /**
   * Makes injectOnce inject just once across repeated attaches.
   */
  private boolean injected = false;

  ShareLinkedinBaseDialog() {
    super();
  }

  /**
   * Passes the layout id to DialogFragment so that layout becomes the dialog's content. Hilt setup
   * still waits for onAttach.
   */
  ShareLinkedinBaseDialog(int contentLayoutId) {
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
      ShareLinkedinDialogInjector injector = (ShareLinkedinDialogInjector) generatedComponent();
      // This cast throws ClassCastException unless the runtime class is ShareLinkedinDialog.
      ShareLinkedinDialog shareLinkedinDialog = (ShareLinkedinDialog) UnsafeCasts.unsafeCast(this);
      injector.inject(shareLinkedinDialog);
    }
  }

  @Override
  public Context getContext() {
    // Returns null while no host is attached and the flag is false, instead of building a wrapper
    // around a null context.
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
    // A dialog reattached to a different activity would keep a stale wrapper, so checkState throws
    // IllegalStateException.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // If both attach overloads run together, the null check in ensureComponentContext and the
    // injected flag keep this second pass from doing anything.
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this clone see the component wrapper and can resolve this dialog's
    // bindings.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
