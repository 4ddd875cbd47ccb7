/*
 * Gives typed handles on the voucher sheet's views. inflate builds the layout and passes its root
 * to bind, which looks up the subtitle, add-item button and remove button under that root in that
 * order; the binding exists only when all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the minimum-spend voucher sheet: its message and the add-item and remove buttons.
 */
public final class BottomSheetMinimumVoucherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final MaterialButton buttonAddItem;

    @NonNull
    public final MaterialButton buttonRemove;

    private BottomSheetMinimumVoucherBinding(@NonNull LinearLayout root, @NonNull TextView subtitle,
            @NonNull MaterialButton buttonAddItem, @NonNull MaterialButton buttonRemove) {
        this.root = root;
        this.subtitle = subtitle;
        this.buttonAddItem = buttonAddItem;
        this.buttonRemove = buttonRemove;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetMinimumVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets it supply layout params for the root; joining
        // the parent happens only in the addView below.
        View root = inflater.inflate(R.layout.bottom_sheet_minimum_voucher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetMinimumVoucherBinding bind(@NonNull View view) {
        int id;
        // Each step sets id before its lookup, so breaking out of this block leaves id naming the
        // first view not found; later views go unchecked.
        missingId: {
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(view, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.buttonAddItem;
            MaterialButton buttonAddItem = ViewBindings.findChildViewById(view, id);
            if (buttonAddItem == null) {
                break missingId;
            }

            id = R.id.buttonRemove;
            MaterialButton buttonRemove = ViewBindings.findChildViewById(view, id);
            if (buttonRemove == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException here.
            return new BottomSheetMinimumVoucherBinding((LinearLayout) view, subtitle, buttonAddItem, buttonRemove);
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
