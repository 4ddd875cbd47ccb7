/*
 * Supplies the application-wide dependency component and injects TadaApp from it at most once,
 * before the rest of onCreate runs.
 */
package app.base;

import android.app.Application;

import com.eldarel.wallet.TadaApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * The supplier builds the component from an application-context module wrapping this
     * application; the manager calls it when generatedComponent() first needs one.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(HiltBaseApplication.this))
                    .build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    private boolean injected = false;

    /**
     * The flag is set before injecting, so a repeat call, even one made during injection, does
     * nothing; the cast to TadaApp assumes this object is a TadaApp.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((AppComponent) generatedComponent()).injectApp(UnsafeCasts.<TadaApp>unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injecting first means the fields are set before super.onCreate() and before any work a
        // subclass does after calling this method.
        injectIfNeeded();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
