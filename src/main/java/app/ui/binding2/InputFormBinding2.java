/*
 * Binds a ConstraintLayout-rooted layout holding an edit field, a label, an input layout and an
 * error text. inflate builds the tree detached, attaches it on request and calls bind. bind
 * resolves the four children in order and turns the first missing one into a NullPointerException
 * naming its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InputFormBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final TextInputEditText inputField;

    public final AppCompatTextView labelText;

    public final TextInputLayout inputLayout;

    public final TextView errorText;

    private InputFormBinding2(ConstraintLayout root, TextInputEditText inputField,
            AppCompatTextView labelText, TextInputLayout inputLayout, TextView errorText) {
        this.root = root;
        this.inputField = inputField;
        this.labelText = labelText;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
    }

    /**
     * Lookups are by child ID under rootView, and each result is cast to the field's type. A view
     * found under the right ID but of another class therefore throws ClassCastException rather
     * than the missing-view error.
     */
    public static InputFormBinding2 bind(View rootView) {
        TextInputEditText inputField;
        AppCompatTextView labelText;
        TextInputLayout inputLayout;
        TextView errorText;
        int id;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131362491;
            inputField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = 2131363341;
            labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = 2131364219;
            inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = 2131364502;
            errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }
            // rootView is cast, not searched, so it must be the ConstraintLayout itself.
            return new InputFormBinding2((ConstraintLayout) rootView, inputField, labelText, inputLayout, errorText);
        }
        // Reached only after a break; id still holds the ID whose lookup returned null.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static InputFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root;
        // Inflated with attachToParent false so the parent only supplies layout params; the
        // conditional addView does the attaching.
        root = inflater.inflate(2131559098, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Rootview of the layout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
