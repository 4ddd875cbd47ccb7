package app.monitor;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to a {@link FragmentManager} and, when one was given, a lifecycle
 * callback bound to this holder.
 */
public abstract class FragmentManagerHolder implements FragmentManagerSource, FragmentCallbacksSource, ParentNode {

    private final FragmentManager.FragmentLifecycleCallbacks callbacks;
    private final WeakReference<FragmentManager> managerRef;

    public FragmentManagerHolder(@Nullable FragmentManager manager) {
        // Weak, so this holder does not keep the manager reachable.
        managerRef = new WeakReference<>(manager);
        // Callbacks exist only for a non-null manager and get this holder before subclass
        // constructors run.
        callbacks = manager != null ? new FragmentCallbacksImpl(this) : null;
    }

    /**
     * Non-null when constructed with a non-null manager; otherwise null.
     */
    @Override
    @Nullable
    public final FragmentManager.FragmentLifecycleCallbacks getCallbacks() {
        return callbacks;
    }

    @Override
    @Nullable
    public final FragmentManager getManager() {
        // Null when built with null or once the manager is collected.
        return managerRef.get();
    }
}
