/*
 * Combines the application-level interfaces into one abstract component type that declares nothing
 * itself. These are AppComponent's injectApp, the shared app dependencies, and Hilt's
 * fragment-context and retained-component builder entry points.
 */
package app.base;

import app.di.module.AppDependencies;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class BaseComponentHost implements AppComponent,
        AppDependencies,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {
}
