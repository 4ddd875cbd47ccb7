/*
 * Binds a ConstraintLayout header row to its content LinearLayout and message TextView. bind
 * checks content first, then message, and throws naming whichever is absent first, so a returned
 * instance has both fields non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHeaderBinding implements ViewBinding {
    public final LinearLayout content;

    public final TextView message;

    private final ConstraintLayout rootView;

    private ItemHeaderBinding(ConstraintLayout rootView, LinearLayout content, TextView message) {
        this.rootView = rootView;
        this.content = content;
        this.message = message;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If content is missing, message is never looked up and the error names R.id.content. The root
     * cast happens only after both children are found.
     */
    public static ItemHeaderBinding bind(View rootView) {
        int id;
        LinearLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
        if (content != null) {
            TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
            if (message != null) {
                return new ItemHeaderBinding((ConstraintLayout) rootView, content, message);
            }
            id = R.id.message;
        } else {
            id = R.id.content;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
