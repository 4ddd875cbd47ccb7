/*
 * Wraps an existing FrameLayout view tree in typed fields for a header, a RecyclerView, a
 * ShimmerLayout and a TextView. There is no inflate method here, so callers inflate the tree
 * elsewhere and call bind. bind checks each child id in order, stops at the first absent one and
 * throws a NullPointerException naming it; otherwise it builds the binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerListBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Not a child view: bind fills it with the root FrameLayout itself, so it and getRoot return
     * the same object.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ShimmerLayout shimmerLayout;

    /**
     * Resolved from R.id.third_text, so that is the resource name the error reports when this view
     * is absent.
     */
    @NonNull
    public final TextView emptyText;

    private ShimmerListBinding2(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout headerLayout,
            @NonNull FrameLayout contentFrame,
            @NonNull RecyclerView recyclerView,
            @NonNull ShimmerLayout shimmerLayout,
            @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.shimmerLayout = shimmerLayout;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShimmerListBinding2 bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.header_layout;
            // Runs before the root cast, so a missing header is reported even if the root has the
            // wrong type.
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // This cast comes before the remaining lookups, so a root that is a ViewGroup but not
            // a FrameLayout throws ClassCastException here, before the recycler, shimmer and text
            // lookups run.
            FrameLayout contentFrame = (FrameLayout) rootView;

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.shimmer_layout;
            ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }

            id = R.id.third_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // All four lookups succeeded; the root cast repeats the one that already passed above,
            // so it cannot fail here.
            return new ShimmerListBinding2((FrameLayout) rootView, headerLayout, contentFrame, recyclerView,
                    shimmerLayout, emptyText);
        }
        // id names the last lookup tried, which is the one that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
