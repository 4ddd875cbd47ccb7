/*
 * Binds a ConstraintLayout holding a GridView, a title text and a plain View named emptyView. The
 * layout is either inflated through inflate or wrapped from an existing view through bind, and
 * both paths end in bind's null checks.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GridBinding implements ViewBinding {
    public final View emptyView;
    public final GridView gridView;
    private final ConstraintLayout rootView;
    public final TextView titleText;

    private GridBinding(ConstraintLayout rootView, GridView gridView, TextView titleText, View emptyView) {
        this.rootView = rootView;
        this.gridView = gridView;
        this.titleText = titleText;
        this.emptyView = emptyView;
    }

    /**
     * Each step sets id before its lookup, so the final throw names the missing view; for example,
     * a found grid and title with no emptyView reports 2131364814.
     */
    public static GridBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131362826;
        GridView gridView = (GridView) ViewBindings.findChildViewById(view, 2131362826);
        if (gridView != null) {
            id = 2131364584;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131364584);
            if (titleText != null) {
                id = 2131364814;
                // Not cast, so any view type at this id is accepted.
                View emptyView = ViewBindings.findChildViewById(view, 2131364814);
                if (emptyView != null) {
                    return new GridBinding((ConstraintLayout) view, gridView, titleText, emptyView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static GridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout params from the
        // parent while leaving the new view detached. viewGroup may be null only when
        // attachToParent is false, because addView below needs it.
        View root = layoutInflater.inflate(2131558467, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding runs after attachment, so a missing child throws with the view already added to
        // viewGroup.
        return bind(root);
    }
}
