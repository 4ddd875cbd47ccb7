/*
 * Binds a LinearLayout-rooted layout holding a submit button, a text field and an input layout to
 * typed fields. inflate builds the tree detached, adds it to the parent on request and delegates
 * to bind. bind resolves the three children in order and fails with a NullPointerException naming
 * the first one not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ButtonFormBinding implements ViewBinding {
    private final LinearLayout root;

    public final MaterialButton submitButton;

    public final TextInputEditText textField;

    public final TextInputLayout textInputLayout;

    private ButtonFormBinding(LinearLayout root, MaterialButton submitButton,
            TextInputEditText textField, TextInputLayout textInputLayout) {
        this.root = root;
        this.submitButton = submitButton;
        this.textField = textField;
        this.textInputLayout = textInputLayout;
    }

    /**
     * id always holds the ID of the lookup in progress, so the message after the block names
     * whichever view was missing. getResourceName throws Resources.NotFoundException if that ID
     * has no name.
     */
    public static ButtonFormBinding bind(View rootView) {
        MaterialButton submitButton;
        TextInputEditText textField;
        TextInputLayout textInputLayout;
        int id;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131362166;
            submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = 2131362526;
            textField = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (textField == null) {
                break missingId;
            }
            id = 2131364210;
            textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }
            // rootView is cast rather than searched, so binding a view that is not a LinearLayout
            // throws ClassCastException.
            return new ButtonFormBinding((LinearLayout) rootView, submitButton, textField, textInputLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ButtonFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root;
        // Passing false keeps the inflater from attaching, and the explicit addView below attaches
        // only when asked. Either way, the returned binding's root is the inflated view.
        root = inflater.inflate(2131558524, parent, false);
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
