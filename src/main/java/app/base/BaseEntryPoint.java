package app.base;

/**
 * No members. It joins the view-model injector host and the receiver injector.
 */
public abstract class BaseEntryPoint implements
        viewmodelfactory.ViewModelInjectors.InjectorHost,
        components.ReceiverInjector,
        componentmanager.GeneratedComponentManagerHolder {
}
