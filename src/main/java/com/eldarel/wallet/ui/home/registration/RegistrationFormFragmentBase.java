/*
 * Gives a fragment Hilt field injection through a FragmentComponentManager built on demand and a
 * context wrapper made from the host context. Each onAttach overload sets up the wrapper if it is
 * absent and then calls injectFragment. injectFragment casts the component to
 * RegistrationFormFragmentInjector and injects this fragment at most once. getContext and
 * onGetLayoutInflater expose wrapped contexts in place of the host's, and the Activity overload
 * rejects being reattached to a different activity. getDefaultViewModelProviderFactory passes the
 * inherited factory to DefaultViewModelFactories.getFragmentFactory.
 */
package com.eldarel.wallet.ui.home.registration;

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
 * Injects a RegistrationFormFragment once on attach. The object from generatedComponent() must implement
 * RegistrationFormFragmentInjector, or the cast throws.
 */
public abstract class RegistrationFormFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Created once from the host context on the first attach or the first getContext call, and
     * never set back to null.
     */
    private ContextWrapper contextWrapper;
    /**
     * Keeps FragmentGetContextFix.isFragmentGetContextFixDisabled. When true, getContext still
     * returns the wrapper after super.getContext() becomes null.
     */
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    RegistrationFormFragmentBase(int i) {
        super(i);
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer test avoids the lock once the manager exists. The inner test, under the lock,
        // limits creation to one manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        // androidx Fragment.onAttach(Context) calls onAttach(Activity) for an activity host, so
        // both overloads call injectFragment in one attach. This flag makes the second call a
        // no-op.
        if (!this.injected) {
            this.injected = true;
            ((RegistrationFormFragmentInjector) generatedComponent()).injectRegistrationFormFragment((RegistrationFormFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and contextChecked is false, so null
        // is returned rather than a wrapper around a null context.
        if (super.getContext() == null && !this.contextChecked) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // cloneInContext returns a new inflater bound to FragmentComponentManager.createContextWrapper's context and leaves the parent's
        // inflater unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContextWrapper, so only a wrapper from an earlier attach is checked
        // against the new activity.
        ContextWrapper contextWrapper = this.contextWrapper;
        // This holds only for the first attach or when FragmentComponentManager.findActivity of the existing wrapper is this same
        // activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }
}
