/*
 * Binds a screen layout whose root is a LinearLayout holding a ListView, a title, an input field
 * and a Toolbar. inflate inflates without attaching, optionally adds the root to the parent, and
 * calls bind. bind first casts the root, which doubles as the container field, then looks up four
 * children in order, throwing on the first missing one. getRoot and container return the same
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    // 视图引用
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ListView list;
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText input;
    @NonNull
    public final Toolbar toolbar;
    
    private ListScreenBinding2(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout container,
        @NonNull ListView list,
        @NonNull TextView title,
        @NonNull EditText input,
        @NonNull Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
        this.title = title;
        this.input = input;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding2 inflate(
        @NonNull LayoutInflater inflater, 
        @Nullable ViewGroup parent, 
        boolean attachToParent) {
        
        // A non-null parent only shapes the root's layout params here. Attaching is the separate
        // step below.
        View root = inflater.inflate(R.layout.list_screen, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        int id;
        
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when every child exists. container is the root itself, not a
        // looked-up child.
        LinearLayout container = (LinearLayout) rootView;
        
        id = R.id.list;
        // A view under R.id.list that is not a ListView throws ClassCastException at this generic
        // assignment.
        ListView list = ViewBindings.findChildViewById(rootView, id);
        if (list == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.listTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.input;
        EditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.toolbar;
        // Typed as the AppCompat Toolbar. A platform Toolbar under this id would not match the
        // type and would throw ClassCastException.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missingId(rootView, id);
        }
        
        // The same object fills both the private root and the public container field.
        return new ListScreenBinding2(
            container,
            container,
            list,
            title,
            input,
            toolbar
        );
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
