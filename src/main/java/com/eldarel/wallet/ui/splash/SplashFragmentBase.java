/*
 * Connects a plain androidx Fragment to a Hilt dependency graph. The component comes from a
 * FragmentComponentManager created on first use. Each onAttach overload wraps the base context and
 * injects the fragment, with the injected flag limiting that to once. getContext and the layout
 * inflater expose contexts wrapped with this fragment, and view models use Hilt's factory around
 * the default one. Subclasses must be SplashFragment instances, because injection casts to that
 * type.
 */
package com.eldarel.wallet.ui.splash;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SplashFragmentBase extends Fragment implements GeneratedComponentManager {

  // Holds the Hilt component manager for this Fragment.
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock object taken only while componentManager is first created.
   */
  private final Object componentLock = new Object();

  /**
   * Filled in by initContext and never reset, so every later getContext call returns this same
   * wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds the library flag read in initContext. If true, a detached fragment still gets the old
   * wrapper from getContext instead of null.
   */
  private boolean contextReady;

  /**
   * Keeps injection to one run, although two attach paths call injectIfNeeded.
   */
  private boolean injected = false;

  /**
   * Package-private, so only subclasses in this package can use it. The layout id is passed to the
   * Fragment constructor.
   */
  SplashFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    // The existing wrapper wins, so a later attach with a new base context does not replace it.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /** Returns the component manager for this Fragment. */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field lets the unlocked check see a fully built manager. The inner check
    // prevents a second creation when two threads race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. This method can be overridden to change the behavior. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Inject the Fragment when the Fragment is first attached to the parent Activity. */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the component call, so a second attach callback finds it true and
      // returns at once.
      injected = true;
      ((SplashFragmentComponent) generatedComponent())
          .injectSplashFragment((SplashFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @Nullable
  public Context getContext() {
    // Before any attach, contextReady defaults to false, so a fragment that has never been
    // attached yields null here.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public @NonNull ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is wrapped by Hilt's fragment factory instead of being returned as it
    // is.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    // super.onAttach must come first so that super.getContext() is set before initContext wraps
    // it.
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public @NonNull LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper tied to this fragment, so views it inflates see the
    // fragment-specific context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // This passes when no wrapper exists yet or when the wrapper's activity is this one. Attaching
    // to another activity after an earlier attach fails with the given message.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNeeded();
  }
}
