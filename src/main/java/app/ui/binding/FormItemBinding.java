/*
 * Binds a form layout with a ConstraintLayout root and exposes eleven descendants: two buttons,
 * two edit texts, an icon, a nested ConstraintLayout and five text views. bind looks the children
 * up in declared order, throws NullPointerException naming the first missing id, and only then
 * passes all of them to the private constructor. inflate inflates without attaching, optionally
 * adds the root to the parent, then calls bind. Several ids here are also read by other bindings
 * under different field names and widget types.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Bound to R.id.btn and typed as plain ImageButton. ActionRowBinding reads the same id as
     * AppCompatImageButton, which extends ImageButton, so that widget also satisfies this field.
     */
    @NonNull
    public final ImageButton closeButton;
    /**
     * Bound to R.id.actionButton and typed as Button. MaterialButton extends Button, so the view
     * ActionRowBinding expects under this id fits here too.
     */
    @NonNull
    public final Button submitButton;
    /**
     * Comes from R.id.formInput. etInput below comes from the separate id R.id.etInput, so the
     * layout must hold two distinct EditText views.
     */
    @NonNull
    public final EditText input;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView message;
    /**
     * Despite its name, this field is filled from R.id.label.
     */
    @NonNull
    public final TextView footer;

    @NonNull
    public final EditText etInput;

    /**
     * lStatus and tvErrorMsg are required like every other child. A layout without either one
     * makes bind throw.
     */
    @NonNull
    public final TextView lStatus;

    @NonNull
    public final TextView tvErrorMsg;
    
    private FormItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageButton closeButton,
        @NonNull Button submitButton,
        @NonNull EditText input,
        @NonNull AppCompatImageView icon,
        @NonNull ConstraintLayout content,
        @NonNull TextView title,
        @NonNull TextView message,
        @NonNull TextView footer
    ,
            @NonNull EditText etInput, @NonNull TextView lStatus, @NonNull TextView tvErrorMsg) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.input = input;
        this.icon = icon;
        this.content = content;
        this.title = title;
        this.message = message;
        this.footer = footer;
        this.etInput = etInput;
        this.lStatus = lStatus;
        this.tvErrorMsg = tvErrorMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is left to the next step, so bind gets
        // the form root rather than the parent.
        View root = inflater.inflate(R.layout.form_item, parent, false);
        // parent must be non-null when attachToParent is true, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormItemBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.btn;
        // Because the lookup is generic, a view under R.id.btn that is not an ImageButton throws
        // ClassCastException on assignment instead of yielding null.
        ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.actionButton;
        Button submitButton = ViewBindings.findChildViewById(rootView, id);
        if (submitButton == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.formInput;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.formIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.formContent;
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.formTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            throw missingId(rootView, id);
        }
        
        // Reads R.id.label into the local footer, matching the field's name rather than the id's.
        id = R.id.label;
        TextView footer = ViewBindings.findChildViewById(rootView, id);
        if (footer == null) {
            throw missingId(rootView, id);
        }
        
        // The last three lookups build their messages inline with concat and use ids directly. The
        // text matches missingId's output, so callers see one message format.
        EditText etInput = ViewBindings.findChildViewById(rootView, R.id.etInput);
        if (etInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.etInput)));
        }

        TextView lStatus = ViewBindings.findChildViewById(rootView, R.id.lStatus);
        if (lStatus == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lStatus)));
        }

        TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, R.id.tvErrorMsg);
        if (tvErrorMsg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvErrorMsg)));
        }

        // The root must be a ConstraintLayout, or this cast throws after all eleven children were
        // found. Arguments are positional, so their order must match the constructor's parameters
        // exactly.
        return new FormItemBinding(
            (ConstraintLayout) rootView,
            closeButton,
            submitButton,
            input,
            icon,
            content,
            title,
            message,
            footer
        ,
                etInput, lStatus, tvErrorMsg);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
