/*
 * Gives typed access to a LinearLayout-rooted form with confirm and cancel buttons, an input
 * field, an input layout, and title and hint texts. The one-argument inflate delegates to the
 * three-argument inflate, which builds the tree detached, optionally adds it to the parent and
 * passes it to bind. bind resolves the six children in a fixed order and fails fast on the first
 * missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding2 implements ViewBinding {
    private final LinearLayout root;

    public final MaterialButton cancelButton;

    public final MaterialButton confirmButton;

    public final TextView hintText;

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final TextView titleText;

    /**
     * Argument order, not field order, matters here. bind passes confirmButton before
     * cancelButton, and both are MaterialButton, so swapping them would compile and silently
     * exchange the two buttons.
     */
    private FormBinding2(LinearLayout root, MaterialButton confirmButton,
            MaterialButton cancelButton, TextInputEditText inputField, TextInputLayout inputLayout,
            TextView titleText, TextView hintText) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.hintText = hintText;
    }

    /**
     * Each step sets id, looks up one child and breaks out on null. So a layout lacking
     * inputLayout throws a NullPointerException naming inputLayout's resource, after
     * confirmButton, cancelButton and inputField were already found and discarded.
     */
    public static FormBinding2 bind(View rootView) {
        MaterialButton confirmButton;
        MaterialButton cancelButton;
        TextInputEditText inputField;
        TextInputLayout inputLayout;
        TextView titleText;
        TextView hintText;
        int id;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131362108;
            confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = 2131362122;
            cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = 2131362489;
            inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = 2131364235;
            inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = 2131364271;
            titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131364273;
            hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            return new FormBinding2((LinearLayout) rootView, confirmButton, cancelButton, inputField, inputLayout, titleText, hintText);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * With a null parent and no attaching, the root gets no layout params from a parent, and the
     * caller adds it wherever needed.
     */
    public static FormBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root;
        root = inflater.inflate(2131558523, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Rootview of the layout.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
