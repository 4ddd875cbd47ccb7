/*
 * Combines Hilt's activity-retained component with its retained-lifecycle and activity-component
 * builder entry points into one abstract type without members of its own.
 */
package app.base;

public abstract class BaseFragment implements dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
