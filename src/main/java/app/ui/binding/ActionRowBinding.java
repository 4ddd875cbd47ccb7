/*
 * Wraps an inflated action-row layout whose root is a ConstraintLayout and exposes six of its
 * descendant views as final fields. inflate builds the view tree and hands the root to bind. bind
 * looks up each child by resource id, throws on the first one it cannot find, and only then calls
 * the private constructor, so a returned instance holds non-null references. getRoot returns the
 * same root object bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActionRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Bound to R.id.btn. FormItemBinding reads the same id as a plain ImageButton, so each layout
     * decides which widget class carries that id.
     */
    @NonNull
    public final AppCompatImageButton button;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorBottom;
    
    private ActionRowBinding(
        @NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton button,
        @NonNull MaterialButton actionButton,
        @NonNull LinearLayout container, @NonNull TextView label,
        @NonNull View separatorTop, @NonNull View separatorBottom
    ) {
        this.rootView = rootView;
        this.button = button;
        this.actionButton = actionButton;
        this.container = container;
        this.label = label;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionRowBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets the inflater build layout params
        // that suit the parent's type. Attaching is done separately so that bind receives the
        // inflated root itself rather than the parent the inflater would otherwise return.
        View root = inflater.inflate(R.layout.action_row, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionRowBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.btn;
        // findChildViewById is generic. A view that is found under this id but is not an
        // AppCompatImageButton fails with ClassCastException at this assignment and never reaches
        // the null check.
        AppCompatImageButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            // Lookups run in a fixed order and stop at the first absent id, so the exception names
            // only that id. For example, a layout lacking both label and separatorBottom reports
            // label.
            throw missingId(rootView, id);
        }
        
        id = R.id.actionButton;
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.actionContainer;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.separatorTop;
        View separatorTop = ViewBindings.findChildViewById(rootView, id);
        if (separatorTop == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.separatorBottom;
        View separatorBottom = ViewBindings.findChildViewById(rootView, id);
        if (separatorBottom == null) {
            throw missingId(rootView, id);
        }
        
        // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
        // ClassCastException here, after all six children were already found.
        return new ActionRowBinding(
            (ConstraintLayout) rootView,
            button,
            actionButton,
            container,
            label,
            separatorTop,
            separatorBottom
        );
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
