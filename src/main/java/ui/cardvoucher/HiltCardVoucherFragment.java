/*
 * Gives its fragment a Hilt context and a lazily built component, but, unlike the injecting bases,
 * neither onAttach overload calls an injector. Both onAttach overloads build the context wrapper
 * once, after super has attached the base context. getContext hands out that wrapper, and
 * onGetLayoutInflater binds inflated views to a wrapper of this fragment. The component manager is
 * created on first use under a lock.
 */
package ui.cardvoucher;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.eldarel.wallet.base.BaseDetailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

/**
 * CardVoucherFragment's Hilt base: the fragment component and the view-model factory that builds
 * CardVoucherViewModel through its assisted Factory. The fragment has no injected members.
 */
public abstract class HiltCardVoucherFragment<T extends BaseDetailFragment.DetailVm>
        extends BaseDetailFragment<T>
        implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    /**
     * Read together with the first context. When it is true, getContext keeps returning the
     * wrapper even after the base context is gone.
     */
    private boolean disableGetContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Package-private, so only subclasses in this package can extend it; the layout id goes to
     * BaseDetailFragment.
     */
    HiltCardVoucherFragment(int fragmentLayoutId) {
        super(fragmentLayoutId);
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory in Hilt's fragment factory, which builds view models from
        // Hilt's key set and hands any other class to the wrapped factory.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    private void initContext() {
        // The wrapper is built once, and a later attach keeps the first one.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached with the flag off, this returns null, as a plain fragment would.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        // super runs first, so super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        initContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock stops two threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initContext, so the first attach sees null and passes, and only a later
        // attach to a different activity fails the check.
        ContextWrapper wrapperContext = contextWrapper;
        Preconditions.checkState(
                wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
    }
}
