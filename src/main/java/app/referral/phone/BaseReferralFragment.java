/*
 * Gives PhoneInputFragment its Hilt wiring: when the fragment attaches, it wraps the host context,
 * builds a fragment component manager on first use, and has that component inject the fragment
 * once. getContext and the layout inflater hand out wrapper contexts tied to this fragment, and
 * the default view model factory is wrapped so Hilt view models can be created. An attach overload
 * must run before anything needs the component or the wrapped context.
 */
package app.referral.phone;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseFragment;

import phone.ReferralPhoneFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for PhoneInputFragment (it hands its layout to BaseFragment). The fragment component
 * injects it through ReferralPhoneFragmentInjector.injectPhoneInputFragment.
 */
public abstract class BaseReferralFragment extends BaseFragment
    implements GeneratedComponentManager {
  /**
   * Built on first use under componentLock with a double check; being volatile, a thread that
   * reads it sees the manager fully built.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  /**
   * Set once with the wrapper; when true, getContext still returns the wrapper after the base
   * context has become null.
   */
  private boolean useWrapperContext;

  /**
   * Both onAttach overloads call injectOnce, so this flag stops a second injection.
   */
  private boolean injected = false;

  BaseReferralFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureComponentContext() {
    // The wrapper is made from the first base context seen and kept for later attaches.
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
      ReferralPhoneFragmentInjector injector = (ReferralPhoneFragmentInjector) generatedComponent();
      // Fails with ClassCastException if the subclass is not PhoneInputFragment.
      PhoneInputFragment phoneInputFragment = (PhoneInputFragment) UnsafeCasts.unsafeCast(this);
      injector.injectPhoneInputFragment(phoneInputFragment);
    }
  }

  @Override
  public Context getContext() {
    // The base context is null before attach and after detach; null is returned then unless the
    // flag read at wrapper creation allows the wrapper.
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
    // A fragment attached again to a different activity would keep the old activity's wrapper, so
    // that case fails this check.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context that carries this fragment's component.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }
}
