package app.base;

import android.app.Application;

import com.eldarel.wallet.TadaApp;

import modules.ApplicationContextModule;

import componentmanager.FragmentCasts;
import componentmanager.GeneratedComponentManager;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager {
    /**
     * The factory builds the app component with this application wrapped in
     * ApplicationContextModule.
     */
    private final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(HiltBaseApplication.this))
                    .build();
        }
    });

    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return componentManager;
    }

    private boolean injected = false;

    /**
     * The flag limits injection to a single call, however often this is reached.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).injectApp(((TadaApp) FragmentCasts.requireApplication(this)));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so injected fields are set before the rest of
        // startup continues.
        injectIfNeeded();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().t0();
    }
}
