package app.base;

import app.di.module.AppDependencies;

/**
 * Joins AppComponent with AppDependencies and the other application-level interfaces.
 */
public abstract class BaseComponentHost implements AppComponent,
        AppDependencies,
        injection.InjectionEligibility.Provider,
        dagger.hilt.android.internal.managers.b_2.b_3,
        componentmanager.GeneratedComponentManagerHolder {
}
