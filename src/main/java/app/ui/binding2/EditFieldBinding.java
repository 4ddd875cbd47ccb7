/*
 * Binds a form-field layout rooted at a LinearLayout, exposing an EditText, four text views and
 * the root under a second name. inflate builds the layout detached, attaches it only on request,
 * then hands it to bind. bind looks up each required child in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFieldBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final EditText inputField;

    public final LinearLayout inputContainer;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView errorText;

    @NonNull
    public final TextView tvSubtitle;

    private EditFieldBinding(LinearLayout rootView, EditText inputField, LinearLayout inputContainer,
            TextView titleText, TextView subtitleText, TextView errorText,
            @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.inputContainer = inputContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.errorText = errorText;
        this.tvSubtitle = tvSubtitle;
  }

    public static EditFieldBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131362543;
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            // inputContainer is the root itself, not the result of a child lookup, so it can never
            // be missing and is the same object getRoot returns.
            LinearLayout inputContainer = (LinearLayout) rootView;

            id = 2131364372;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364383;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364571;
            TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // Unlike the numeric lookups above, this one uses a generated id constant and relies
            // on the generic return type of findChildViewById instead of a cast. A null result
            // still ends the block, with id set to this constant.
            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            return new EditFieldBinding((LinearLayout) rootView, inputField, inputContainer, titleText,
                    subtitleText, errorText,
                    tvSubtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The view is always inflated detached and then added by hand, so a single code path covers
     * both cases. When attachToParent is true, parent must be non-null because addView is called
     * on it directly.
     */
    public static EditFieldBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559103, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
