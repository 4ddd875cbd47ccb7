/*
 * Binds a single-text row whose root is a LinearLayout to its one TextView. inflate builds the row
 * and calls bind, which returns the binding or throws a NullPointerException naming the missing
 * text view.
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

public final class TextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleText;

    private TextRowBinding(@NonNull LinearLayout root, @NonNull TextView titleText) {
        this.root = root;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the row root, not parent, is returned for bind. parent supplies
        // layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(2114453609, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View view) {
        // Kept in the same shape as the larger bindings. With a single lookup, a failure always
        // reports this one id.
        int id;
        missingId: {
            id = 2114322986;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                // The cast throws ClassCastException if the root is not a LinearLayout.
                return new TextRowBinding((LinearLayout) view, titleText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
