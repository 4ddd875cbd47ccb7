/*
 * Binds a layout with a FrameLayout root holding an AppCompatImageView, a LinearLayout, a
 * RecyclerView and a SwipeRefreshLayout. bind requires all four children and returns the binding
 * only when each lookup succeeds; otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding
implements ViewBinding {
    public final AppCompatImageView iconView;
    public final LinearLayout emptyView;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;
    private final FrameLayout rootView;

    private RefreshListBinding(FrameLayout frameLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = frameLayout;
        this.iconView = appCompatImageView;
        this.emptyView = linearLayout;
        this.listView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * n follows the lookup in progress. For example, if the icon and the LinearLayout are found
     * but the RecyclerView is not, the chain breaks with n set to the RecyclerView's ID, and that
     * name appears in the exception.
     */
    public static RefreshListBinding bind(View view) {
        int n = 2114322537;
        AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2114322537);
        if (appCompatImageView != null) {
            n = 2114322886;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2114322886);
            if (linearLayout != null) {
                n = 2114322994;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2114322994);
                if (recyclerView != null) {
                    n = 2114323050;
                    // SearchBarBinding looks up the same SwipeRefreshLayout ID.
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2114323050);
                    if (swipeRefreshLayout != null) {
                        // The root cast assumes view is a FrameLayout.
                        return new RefreshListBinding((FrameLayout)view, appCompatImageView, linearLayout, recyclerView, swipeRefreshLayout);
                    }
                }
            }
        }
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
