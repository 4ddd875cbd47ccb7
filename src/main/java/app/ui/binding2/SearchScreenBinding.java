/*
 * Collects the views of the fragment_search layout under a RelativeLayout root: an EditText, an
 * AppCompatImageView, a RecyclerView, a TextView and two plain Views. inflate builds the layout
 * and passes the root to bind. bind checks the six children in order and throws, naming the first
 * one absent. All fields are final, so the binding's references never change after construction.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class SearchScreenBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    /**
     * view1 and view2 are typed as plain View, so bind checks only that they exist, not their
     * class.
     */
    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private SearchScreenBinding(@NonNull RelativeLayout rootView, @NonNull EditText editText,
            @NonNull AppCompatImageView imageView, @NonNull RecyclerView recyclerView,
            @NonNull TextView textView, @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.editText = editText;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but false takes layout params from parent without attaching.
        // Attachment is done by hand below, so when attachToParent is true, parent must not be
        // null.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, which is what lets the code after the block
        // report the right view. With rv missing, et_search and imv_cancel pass, the break leaves
        // id as rv, and the message ends with rv's resource name.
        missingId: {
            id = R.id.et_search;
            EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.imv_cancel;
            AppCompatImageView imageView =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.rv;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_recent;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.view_1;
            // No cast is needed, since the variable type is View; any view carrying this id is
            // accepted.
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }
            id = R.id.view_2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }
            // The root is cast to RelativeLayout only here, after all six lookups succeed, so a
            // wrong root type surfaces as ClassCastException.
            return new SearchScreenBinding((RelativeLayout) rootView, editText, imageView,
                    recyclerView, textView, view1, view2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
