/*
 * Supplies the card detail activity with its dependency component and injects it once, as soon as
 * a context exists. The constructor registers a listener that calls inject when a context becomes
 * available, which happens during super.onCreate, before injectIfNeeded runs. inject then casts
 * the component from componentManager to CardDetailActivityInjector. onCreate ties the saved-state
 * holder to the activity's creation extras, and onDestroy clears that holder. The component
 * manager is built lazily and shared by every caller through a lock.
 */
package com.eldarel.wallet.ui.home.detail;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import com.eldarel.wallet.ui.activities.BaseLandingActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCardDetailActivity
        extends BaseLandingActivity
        implements GeneratedComponentManager {

    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager
     * published by another thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Guards inject so that a second context-available event does not inject the fields twice.
     */
    private boolean injected = false;

    HiltCardDetailActivity() {
        super();
        registerOnContextAvailableListener();
    }

    private void registerOnContextAvailableListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void injectIfNeeded() {
        // Hands the creation extras to the saved-state holder when the application hosts the components.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder reports itself invalid, so a holder that
            // already carries extras keeps them.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Protected so a subclass can supply a different manager; componentManager calls it at most
     * once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public final ActivityComponentManager componentManager() {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when the application is not GeneratedComponentManager, because injectIfNeeded never assigns it
        // then.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the component does not implement
            // CardDetailActivityInjector, or if this instance is not a CardDetailActivity.
            CardDetailActivityInjector activityInjector = ((CardDetailActivityInjector) generatedComponent());
            activityInjector.injectActivity((CardDetailActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
