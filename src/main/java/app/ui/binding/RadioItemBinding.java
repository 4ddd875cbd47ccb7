/*
 * Binds an item layout with a ConstraintLayout root holding two image views, a LinearLayout, a
 * RadioButton and three text views. Only bind is offered, so the caller inflates the layout itself
 * and passes the root in. bind resolves seven ids in order, throws NullPointerException for the
 * first missing one, and builds the instance only once all are found. Six of these ids, excluding
 * radio, are the same ones InfoItemBinding requires.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

public final class RadioItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * From R.id.icon. image below comes from the separate id R.id.image.
     */
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ShapeableImageView image;
    @NonNull
    public final LinearLayout container;
    /**
     * The only view of this binding looked up as a RadioButton. A view of another type under
     * R.id.radio throws ClassCastException in bind.
     */
    @NonNull
    public final RadioButton radio;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Checked last in bind with an inline message, and also required by InfoItemBinding.
     */
    @NonNull
    public final TextView tvExternalError;
    
    private RadioItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView icon,
        @NonNull ShapeableImageView image,
        @NonNull LinearLayout container,
        @NonNull RadioButton radio,
        @NonNull TextView title,
        @NonNull TextView subtitle
    ,
            @NonNull TextView tvExternalError) {
        this.rootView = rootView;
        this.icon = icon;
        this.image = image;
        this.container = container;
        this.radio = radio;
        this.title = title;
        this.subtitle = subtitle;
        this.tvExternalError = tvExternalError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioItemBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.icon;
        // The lookup is generic, so a view under R.id.icon that is not an AppCompatImageView
        // throws ClassCastException instead of producing null.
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
        
        // Lookups stop at the first missing id. For example, a layout without R.id.radio or
        // R.id.title reports R.id.radio.
        id = R.id.radio;
        RadioButton radio = ViewBindings.findChildViewById(rootView, id);
        if (radio == null) {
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
        
        // Uses the id directly and builds the same message as missingId with concat.
        TextView tvExternalError = ViewBindings.findChildViewById(rootView, R.id.tvExternalError);
        if (tvExternalError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvExternalError)));
        }

        // The root cast fails with ClassCastException for a non-ConstraintLayout root. Arguments
        // must stay in the constructor's parameter order.
        return new RadioItemBinding(
            (ConstraintLayout) rootView,
            icon,
            image,
            container,
            radio,
            title,
            subtitle
        ,
                tvExternalError);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
