/*
 * Holds typed references to the six required children of a sheet row, plus its ConstraintLayout
 * root. The static bind method is the only way to build an instance. It looks up each child below
 * the given view in a fixed order and passes them to the private constructor. If a child cannot be
 * found, it throws a NullPointerException that names the first absent child. Callers inflate the
 * layout themselves and hand its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

public final class ActionSheetBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout. getRoot returns it, and it is kept
     * private because callers reach children through the public fields.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final Button button;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialButton bSelect;

    @NonNull
    public final AppCompatImageView ivSelected;

    private ActionSheetBinding(@NonNull ConstraintLayout root, @NonNull Button button, @NonNull AppCompatImageView icon, @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull MaterialButton bSelect, @NonNull AppCompatImageView ivSelected) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bSelect = bSelect;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionSheetBinding bind(@NonNull View view) {
        // Holds the id of the lookup being tried. When a null check fails, control leaves the
        // labeled block with id still set to that value, so the single throw below names exactly
        // the view that was absent.
        int id;
        // Nothing breaks out of this block explicitly. A complete chain returns from inside it,
        // and any failed null check simply falls through to its end.
        missingId: {
            id = 2114322567;
            Button button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = 2114322821;
                AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = 2114323115;
                    TextView titleText = ViewBindings.findChildViewById(view, id);
                    if (titleText != null) {
                        id = 2114323208;
                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                        if (subtitleText != null) {
                            // This lookup and the next use resource constants instead of the
                            // shared id variable and throw on their own. A missing select button
                            // or check mark is therefore reported here, with its own name, rather
                            // than by the throw after the block.
                            MaterialButton bSelect =
                                ViewBindings.findChildViewById(view, R.id.bSelect);
                            if (bSelect == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bSelect)));
                            }

                            AppCompatImageView ivSelected =
                                ViewBindings.findChildViewById(view, R.id.ivSelected);
                            if (ivSelected == null) {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivSelected)));
                            }

                            // The cast throws ClassCastException if the bound view is not a
                            // ConstraintLayout, even when every child was found.
                            return new ActionSheetBinding((ConstraintLayout) view, button, icon,
                            titleText, subtitleText,
                                    bSelect, ivSelected);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id back into a readable resource name for the message.
        // It throws Resources.NotFoundException if the view's resources do not know the id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
