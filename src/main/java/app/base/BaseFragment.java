package app.base;

/**
 * No members. It only combines fragment-level injector and component-manager interfaces.
 */
public abstract class BaseFragment implements dagger.hilt.android.internal.managers.b_2.d_2,
        components.FragmentInjector,
        dagger.hilt.android.internal.managers.a_2.a_3,
        componentmanager.GeneratedComponentManagerHolder {
}
