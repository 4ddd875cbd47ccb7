/*
 * Gives typed access to the input field layout: a title, a TextInputEditText, three
 * AppCompatImageViews and two LinearLayout containers, under a LinearLayout root. inflate creates
 * the layout and delegates to bind, which requires all seven children and fails on the first one
 * absent. The binding keeps no state beyond these final references, so binding the same root twice
 * yields two objects that point at the same views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.wallet.R;

public final class InputFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextInputEditText inputEditText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView ivScanCamera;

    @NonNull
    public final LinearLayout layoutDone;

    /**
     * Arguments arrive in the order bind finds the views. Because imageView1, imageView2 and
     * ivScanCamera share a type, swapping two of them would compile silently.
     */
    private InputFieldBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
            @NonNull LinearLayout linearLayout, @NonNull TextInputEditText inputEditText,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView ivScanCamera, @NonNull LinearLayout layoutDone) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.linearLayout = linearLayout;
        this.inputEditText = inputEditText;
        this.titleText = titleText;
        this.ivScanCamera = ivScanCamera;
        this.layoutDone = layoutDone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root's layout params come from parent even though attachment is deferred. With
        // attachToParent true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFieldBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that, on a break, it names the failing view. For
        // example, a layout lacking ivScanCamera passes five lookups, breaks at the sixth, and the
        // message carries ivScanCamera's resource name.
        missingId: {
            id = R.id.imageView1;
            AppCompatImageView imageView1 =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }
            id = R.id.imageView2;
            AppCompatImageView imageView2 =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }
            id = R.id.input_edit_text;
            TextInputEditText inputEditText =
                (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputEditText == null) {
                break missingId;
            }
            id = R.id.title_text;
            AppCompatTextView titleText =
                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.ivScanCamera;
            // This lookup relies on the generic return type of findChildViewById instead of a
            // cast. As with the cast form, a view of another class fails with ClassCastException.
            AppCompatImageView ivScanCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivScanCamera == null) {
                break missingId;
            }

            id = R.id.layoutDone;
            LinearLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
            if (layoutDone == null) {
                break missingId;
            }

            return new InputFieldBinding((LinearLayout) rootView, imageView1, imageView2,
                    linearLayout, inputEditText, titleText,
                    ivScanCamera, layoutDone);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable. It runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
