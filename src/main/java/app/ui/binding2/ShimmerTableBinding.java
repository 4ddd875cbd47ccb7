/*
 * Binds the shimmer_table layout, rooted in a FrameLayout, to two ShimmerLayouts and two
 * TableLayouts. inflate creates the view and calls bind. bind checks shimmer_layout and table
 * through nested ifs, then shimmer and tableLayout with direct throws, so a returned binding has
 * all four fields non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerTableBinding implements ViewBinding {
    public final ShimmerLayout shimmerLayout;

    public final TableLayout table;

    public final ShimmerLayout shimmer;

    public final TableLayout tableLayout;

    private final FrameLayout rootView;

    /**
     * The parameters alternate between two ShimmerLayouts and two TableLayouts, so swapping
     * same-typed arguments in bind would compile but bind the wrong IDs.
     */
    private ShimmerTableBinding(FrameLayout rootView, ShimmerLayout shimmerLayout,
    TableLayout table,
            ShimmerLayout shimmer, TableLayout tableLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
        this.table = table;
        this.shimmer = shimmer;
        this.tableLayout = tableLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static ShimmerTableBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.shimmer_table, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Example: if shimmer_layout is absent, id is R.id.shimmer_layout and table is never looked
     * up. If the first two views exist but shimmer does not, the direct throw names R.id.shimmer
     * instead.
     */
    public static ShimmerTableBinding bind(View rootView) {
        int id;
        ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
        if (shimmerLayout != null) {
            TableLayout table = ViewBindings.findChildViewById(rootView, R.id.table);
            if (table != null) {
                ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, R.id.shimmer);
                if (shimmer == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shimmer)));
                }

                TableLayout tableLayout =
                    ViewBindings.findChildViewById(rootView, R.id.tableLayout);
                if (tableLayout == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tableLayout)));
                }

                // The cast runs last, so a root that is not a FrameLayout surfaces as
                // ClassCastException only after every child was found.
                return new ShimmerTableBinding((FrameLayout) rootView, shimmerLayout, table,
                        shimmer, tableLayout);
            }
            id = R.id.table;
        } else {
            id = R.id.shimmer_layout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
