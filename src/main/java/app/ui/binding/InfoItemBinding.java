/*
 * Binds a list-item style layout with a ConstraintLayout root and exposes two image views, a
 * LinearLayout and four text views. inflate inflates without attaching, optionally adds the root
 * to the parent, then defers to bind. bind resolves seven ids in order, throws on the first
 * missing one, and constructs the instance only when all are present. RadioItemBinding requires
 * six of these same ids, so one item layout can satisfy much of both.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class InfoItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Comes from R.id.icon, while image below comes from R.id.image. These are two separate views,
     * even though ShapeableImageView is itself an AppCompatImageView.
     */
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ShapeableImageView image;
    /**
     * Bound to the generic id R.id.container and typed as LinearLayout. A view of another type
     * under that id throws ClassCastException in bind.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView detail;

    /**
     * Checked last in bind with an inline message. RadioItemBinding requires the same id.
     */
    @NonNull
    public final TextView tvExternalError;
    
    private InfoItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull ShapeableImageView image,
        @NonNull LinearLayout container,
        @NonNull TextView title,
        @NonNull TextView subtitle,
        @NonNull TextView detail
    ,
            @NonNull TextView tvExternalError) {
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.tvExternalError = tvExternalError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but without attaching, so bind receives the
        // item root itself.
        View root = inflater.inflate(R.layout.info_item, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoItemBinding bind(@NonNull View rootView) {
        int id;
        
        // Only the first missing id is reported. For example, a layout lacking R.id.image and
        // R.id.detail reports R.id.image.
        id = R.id.icon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.image;
        ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.subtitle;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.detail;
        TextView detail = ViewBindings.findChildViewById(rootView, id);
        if (detail == null) {
            throw missingId(rootView, id);
        }
        
        // Uses the id directly and builds the same message text as missingId with concat.
        TextView tvExternalError = ViewBindings.findChildViewById(rootView, R.id.tvExternalError);
        if (tvExternalError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvExternalError)));
        }

        // Throws ClassCastException if the root is not a ConstraintLayout. Arguments must follow
        // the constructor's parameter order, and the three TextView arguments could be swapped
        // without a compile error.
        return new InfoItemBinding(
            (ConstraintLayout) rootView,
            icon,
            image,
            container,
            title,
            subtitle,
            detail
        ,
                tvExternalError);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
