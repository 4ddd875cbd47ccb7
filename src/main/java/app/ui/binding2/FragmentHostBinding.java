/*
 * Holds typed references into the inflated main_container_activity layout: a ConstraintLayout root
 * and a FragmentContainerView found beneath it. Either inflate the layout through an inflate
 * overload, which passes the new view to bind, or call bind on an existing view. bind finds the
 * child by id, casts the root, and throws a NullPointerException naming the id when the child is
 * absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentHostBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * Not a child view: bind fills it with the root cast to ConstraintLayout, so this field,
     * rootView and getRoot all refer to one object.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    private FragmentHostBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView fragmentContainer,
            @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the inflated root rather than parent; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.main_container_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentHostBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.fragment_container_view;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new FragmentHostBinding((ConstraintLayout) rootView, fragmentContainer, containerLayout);
        }
        // id still holds the lookup that failed, here always R.id.fragment_container_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
