/*
 * Wraps a layout whose root is itself a FragmentContainerView. No child lookups are done: bind
 * only checks and casts the root and stores it twice, so container and getRoot refer to the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;
    
    @NonNull
    public final FragmentContainerView container;
    
    private FragmentContainerBinding(@NonNull FragmentContainerView rootView, 
        @NonNull FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root gets no parent-derived layout
        // params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent the inflater can derive layout params from it. Adding the root is
        // a separate step below.
        View root = inflater.inflate(R.layout.fragment_container, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContainerBinding bind(@NonNull View rootView) {
        // Kept despite the @NonNull annotation: casting null succeeds silently, so without this
        // check a binding holding null fields could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        // A root of any other type throws ClassCastException here.
        FragmentContainerView container = (FragmentContainerView) rootView;
        
        return new FragmentContainerBinding(
            (FragmentContainerView) rootView,
            container
        );
    }
}
