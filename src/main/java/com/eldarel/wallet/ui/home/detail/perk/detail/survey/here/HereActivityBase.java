/*
 * Injects dependencies into an activity that must be a MapsActivity at runtime. The constructor
 * registers a context-available listener that calls inject(). inject() asks the lazily created
 * component manager for the component and passes this activity to its HereActivityInjector once.
 * In onCreate, when the application is a GeneratedComponentManager, a saved-state holder is taken
 * from the manager, and onDestroy clears it.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.survey.here;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.eldarel.wallet.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Hilt base class that injects {@link MapsActivity} once a context is available. */
public abstract class HereActivityBase extends BaseActivity
        implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * Volatile, with a second null check under componentLock, so every caller gets the one manager
     * built for this instance.
     */
    private volatile ActivityComponentManager componentManager;
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Set before injection runs, so repeated context callbacks never inject twice.
     */
    private boolean injected = false;

    HereActivityBase() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * If the application is not an GeneratedComponentManager, the holder stays null, and onDestroy skips it.
     */
    private void injectIfNeeded() {
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // The holder's extras are replaced with the default creation extras only when it
            // reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // A ClassCastException follows if the component is not a HereActivityInjector or if
            // this instance is not a MapsActivity.
            injected = true;
            ((HereActivityInjector) generatedComponent()).inject((MapsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager(), so the first call here creates the manager.
        return componentManager().generatedComponent();
    }
}
