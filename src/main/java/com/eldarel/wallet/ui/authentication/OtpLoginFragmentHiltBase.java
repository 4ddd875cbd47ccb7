/*
 * Adds Hilt field injection on top of InputVerificationCodeFragment for a subclass that must be an
 * OtpLoginFragment. Attaching wraps the host context once and injects the fragment once from the
 * component inside a FragmentComponentManager built on first use. The wrapper then serves
 * getContext and layout inflation, and the default ViewModel factory goes through Hilt, so
 * everything after attach resolves dependencies from this fragment's component.
 */
package com.eldarel.wallet.ui.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class OtpLoginFragmentHiltBase extends InputVerificationCodeFragment implements GeneratedComponentManager {
    /**
     * Created on first attach and kept; onAttach(Activity) compares it with any later host
     * activity.
     */
    private ContextWrapper componentContext;

    /**
     * With this Hilt flag true, getContext keeps returning the wrapper after detach.
     */
    private boolean contextInjected;

    /**
     * Volatile so the double-checked lock publishes the manager safely across threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Prevents a second injection when both attach overloads run.
     */
    private boolean injected = false;

    /**
     * Idempotent: only the first call creates the wrapper and reads the flag.
     */
    private void initializeContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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

    /**
     * The flag is raised before injecting, so a thrown injection is not retried; an instance that
     * is not an OtpLoginFragment fails the cast.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((OtpLoginFragmentEntryPoint) generatedComponent()).injectOtpLoginFragment(
                    (OtpLoginFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach and, unless the flag is set, after detach; otherwise the
        // wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so Hilt view models are built with this fragment's
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater =  super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context tied to this fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // First attach passes because no wrapper exists; attaching again to a different activity
        // throws.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        injectOnce();
    }
}
