package app.location;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for PickRegionDialog: owns the context wrapper and the component manager, and injects the
 * subclass once per instance.
 */
public abstract class HiltPickRegionDialog extends DialogFragment
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private boolean injectionEligible;

  private volatile FragmentComponentManager componentManager;

  private final Object lock = new Object();

  private boolean injected = false;

  HiltPickRegionDialog() {
    super();
  }

  /**
   * The body runs once; later calls keep the first wrapper and the eligibility read at that time.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectionEligible = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * injectionEligible is only set alongside componentContext, so when it is true the existing
   * wrapper is returned even without a base context.
   */
  @Override
  public Context getContext() {
    // Without a base context the wrapper is only returned when the flag is set.
    if (super.getContext() == null && !injectionEligible) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  /** Wraps the default factory for this fragment. */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    final ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a wrapper tied to this fragment, not the plain inflater context.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  /** Returns the generated component. */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Double-checked locking; the volatile field lets the unlocked read see a fully built manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of the
   * {@link #componentManager()}, but clients should call {@link #componentManager()} instead of
   * this method to retain the memoization behavior.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    // Injects this fragment only once.
    if (!injected) {
      // Set before inject, so whichever onAttach overload runs second skips injection.
      injected = true;
      ((PickRegionDialogInjector) generatedComponent()).injectPickRegionDialog((PickRegionDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initComponentContext, so it is null on the first attach and only a later attach
    // to another activity fails.
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initComponentContext();
    injectIfNeeded();
  }}
