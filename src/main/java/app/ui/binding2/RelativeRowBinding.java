/*
 * Binds a LinearLayout row holding two text views and a RelativeLayout container. The row is
 * either inflated or wrapped from an existing view, and both paths end in bind, which checks all
 * three children.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeRowBinding implements ViewBinding {
    public final RelativeLayout container;
    public final TextView primaryText;
    public final TextView secondaryText;
    private final LinearLayout rootView;

    private RelativeRowBinding(LinearLayout rootView, TextView primaryText, TextView secondaryText, RelativeLayout container) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * id tracks the lookup in progress so the final throw names the first missing child; for
     * example, it reports 2131364714 when only secondaryText is absent.
     */
    public static RelativeRowBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131364713;
        TextView primaryText = (TextView) ViewBindings.findChildViewById(view, 2131364713);
        if (primaryText != null) {
            id = 2131364714;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(view, 2131364714);
            if (secondaryText != null) {
                id = 2131364833;
                RelativeLayout container =
                    (RelativeLayout) ViewBindings.findChildViewById(view, 2131364833);
                if (container != null) {
                    // The root must be a LinearLayout; any other type throws ClassCastException
                    // here.
                    return new RelativeRowBinding((LinearLayout) view, primaryText, secondaryText, container);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RelativeRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated detached, with viewGroup supplying layout params, then added only when
        // attachToParent is true, which requires a non-null viewGroup.
        View root = layoutInflater.inflate(2131558908, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
