/*
 * Binds a small ConstraintLayout-rooted layout holding an icon, a divider and a text label.
 * inflate inflates without attaching, optionally adds the root to the parent, and calls bind. bind
 * looks up the three child ids in order, throws NullPointerException naming the first one missing,
 * and then constructs the instance, so all fields are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    @NonNull
    public final AppCompatImageView icon;
    /**
     * Typed as plain View, so any widget class placed under R.id.imageDivider satisfies the
     * lookup.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;
    
    private ImageTextBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull View divider,
        @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.divider = divider;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be generated. The returned view is the
        // inflated root, which bind needs.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.imageTextIcon;
        // findChildViewById is generic, so a view under this id that is not an AppCompatImageView
        // throws ClassCastException on assignment.
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.imageDivider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.imageLabel;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw missingId(rootView, id);
        }
        
        // The root must be a ConstraintLayout. Otherwise this cast fails after the three children
        // were found.
        return new ImageTextBinding(
            (ConstraintLayout) rootView,
            icon,
            divider,
            label
        );
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
