/*
 * Forwards fragment lifecycle events from a FragmentManager to the ActivityTracker singleton. Each
 * override calls the superclass first and then passes on only the Fragment, so the manager,
 * context, view and saved state go no further. Lifecycle events without an override here fall
 * through to the superclass's empty defaults and are not forwarded.
 */
package app.monitor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Only the attach, detach, pause, resume, start, stop and view-created callbacks reach
 * ActivityTracker; create and destroy are not passed on.
 */
public class FragmentLifecycleForwarder extends FragmentManager.FragmentLifecycleCallbacks {
    @Override
    public void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull Context context) {
        super.onFragmentAttached(fm, f, context);
        ActivityTracker.getInstance().onFragmentAttached(f);
    }

    @Override
    public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentDetached(fm, f);
        ActivityTracker.getInstance().onFragmentDetached(f);
    }

    @Override
    public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentPaused(fm, f);
        ActivityTracker.getInstance().onFragmentPaused(f);
    }

    @Override
    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentResumed(fm, f);
        ActivityTracker.getInstance().onFragmentResumed(f);
    }

    @Override
    public void onFragmentStarted(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStarted(fm, f);
        ActivityTracker.getInstance().onFragmentStarted(f);
    }

    @Override
    public void onFragmentStopped(@NonNull FragmentManager fm, @NonNull Fragment f) {
        super.onFragmentStopped(fm, f);
        ActivityTracker.getInstance().onFragmentStopped(f);
    }

    @Override
    public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState);
        ActivityTracker.getInstance().onFragmentViewCreated(f);
    }
}
