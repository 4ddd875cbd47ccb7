/*
 * Binds a form layout rooted at a LinearLayout that holds three TextInputEditText fields, their
 * input layouts, two buttons, an icon, a title and an inner container. bind performs eleven child
 * lookups in a fixed order and reuses the root itself as containerOne. It returns a complete
 * instance only when every lookup succeeds and otherwise throws with the name of the first missing
 * view. inflate creates the view detached, attaches it when asked and then calls bind, so both
 * entry points go through the same checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.wallet.common.widget.InputTextLayoutNoHint;

public final class FormBinding3 implements ViewBinding {

    private final LinearLayout rootView;

    public final MaterialButton confirmButton;

    public final MaterialButton cancelButton;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final TextInputEditText thirdInput;

    public final AppCompatImageView iconImage;

    /**
     * Same object as rootView: bind assigns it by casting the root, not by a child lookup.
     */
    public final LinearLayout containerOne;

    public final LinearLayout containerTwo;

    public final TextInputLayout inputLayoutOne;

    public final TextInputLayout inputLayoutTwo;

    public final InputTextLayoutNoHint hintInputLayout;

    public final AppCompatTextView titleText;

    private FormBinding3(LinearLayout rootView, MaterialButton confirmButton,
            MaterialButton cancelButton, TextInputEditText firstInput,
            TextInputEditText secondInput, TextInputEditText thirdInput,
            AppCompatImageView iconImage, LinearLayout containerOne, LinearLayout containerTwo,
            TextInputLayout inputLayoutOne, TextInputLayout inputLayoutTwo,
            InputTextLayoutNoHint hintInputLayout, AppCompatTextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.iconImage = iconImage;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.inputLayoutOne = inputLayoutOne;
    this.inputLayoutTwo = inputLayoutTwo;
    this.hintInputLayout = hintInputLayout;
    this.titleText = titleText;
  }

    /**
     * Precondition: rootView must be a LinearLayout, since it is cast twice below, and every
     * listed child must be present. The first absent child stops the search, so later children are
     * not looked up at all.
     */
    public static FormBinding3 bind(View rootView) {
        int id;
        // The label scopes all the lookups so that one break reaches the shared error path.
        // Because id is assigned before each search, the message can name the view that failed.
        missingId:
        {
            id = 2131362226;
            MaterialButton confirmButton =
                (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = 2131362262;
            MaterialButton cancelButton =
                (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = 2131362515;
            TextInputEditText firstInput =
                (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = 2131362519;
            TextInputEditText secondInput =
                (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = 2131362524;
            TextInputEditText thirdInput =
                (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (thirdInput == null) {
                break missingId;
            }

            id = 2131363272;
            AppCompatImageView iconImage =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // No lookup happens here, so id keeps the value from the icon lookup. That is harmless
            // because this step cannot break to the error path.
            LinearLayout containerOne = (LinearLayout) rootView;

            id = 2131363418;
            // Unlike containerOne, containerTwo goes through ViewBindings.findChildViewById and can be missing.
            LinearLayout containerTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerTwo == null) {
                break missingId;
            }

            id = 2131364203;
            TextInputLayout inputLayoutOne =
                (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutOne == null) {
                break missingId;
            }

            id = 2131364206;
            TextInputLayout inputLayoutTwo =
                (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTwo == null) {
                break missingId;
            }

            id = 2131364208;
            InputTextLayoutNoHint hintInputLayout =
                (InputTextLayoutNoHint) ViewBindings.findChildViewById(rootView, id);
            if (hintInputLayout == null) {
                break missingId;
            }

            id = 2131364349;
            AppCompatTextView titleText =
                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new FormBinding3((LinearLayout) rootView, confirmButton, cancelButton, firstInput,
                    secondInput, thirdInput, iconImage, containerOne, containerTwo, inputLayoutOne,
                    inputLayoutTwo, hintInputLayout, titleText);
        }
        // Example: if inputLayoutTwo is absent, id is 2131364206 at the break, and getResourceName
        // turns it into the resource's name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * When attachToParent is false, parent is used only during inflation and may be null. When it
     * is true, parent must be non-null because addView is called on it afterwards.
     */
    public static FormBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558531, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root passed to bind, which is the same object exposed as containerOne.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
