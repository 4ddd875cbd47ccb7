/*
 * Abstract base that lets Hilt fill a HomeWalletFragment. On attach it creates one wrapper around
 * the host context, then casts the fragment component to HomeWalletInjector and injects this
 * instance, at most once. The component is obtained from a FragmentComponentManager that is
 * created lazily and kept for the fragment's life. Both getContext and the layout inflater expose
 * wrappers tied to this fragment rather than the raw host context.
 */
package com.eldarel.wallet.ui.home;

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

public abstract class HomeHiltFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * The ContextWrapper for the component manager.
     */
    private ContextWrapper contextWrapper;
    /**
     * Whether a detached fragment may still return the wrapper from getContext; it is set once, by
     * the first initContext call.
     */
    private boolean contextAllowed;

    /**
     * The lazily-initialized component manager.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * The lock for the lazily-initialized component manager.
     */
    private final Object componentLock = new Object();

    /**
     * Set ahead of the inject call, so a second onAttach, through either overload, does not inject
     * again.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it; layoutId is forwarded to
     * BaseFragment.
     */
    HomeHiltFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment that is re-attached must stay with the activity it was first attached to.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
                );
        initContext();
        injectIfNeeded();
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls leave both as they
     * are.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAllowed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a context wrapper built from this fragment, so this
        // fragment's views inflate with that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: no lock once the volatile field is set, and the inner check
        // keeps two threads from both creating a manager.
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
     * Creates the component manager; called once, lazily, from {@link #getComponentManager()}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The component must implement HomeWalletInjector and this must be a HomeWalletFragment;
     * otherwise the explicit cast throws ClassCastException.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((HomeWalletInjector) generatedComponent()).inject((HomeWalletFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // While detached, returns null unless the context fix is switched off.
        if (super.getContext() == null && !contextAllowed) {
            return null;
        }
        // Reached when attached or when detached access is allowed; builds the wrapper if needed,
        // then returns it.
        initContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to Hilt's fragment factory, which handles
        // ViewModels requested without an explicit factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
