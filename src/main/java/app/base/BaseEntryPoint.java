/*
 * Joins Hilt's view-model component and its view-model factory entry point into one abstract type.
 */
package app.base;

public abstract class BaseEntryPoint implements
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.internal.GeneratedComponent {
}
