/*
 * Binds a list screen layout with a LinearLayout root to six children: an icon, a ConstraintLayout
 * content area, a RecyclerView, title and subtitle text, and a divider. inflate creates the tree
 * from a layout resource and calls bind. bind searches below the root for each child in order and
 * either constructs the binding or throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding2 implements ViewBinding {
    /**
     * The root passed to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    /**
     * Private, so instances come only from bind. titleText and subtitleText are both TextView, so
     * their argument order must match the fields.
     */
    private RecyclerScreenBinding2(@NonNull LinearLayout root, @NonNull AppCompatImageView icon, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
        this.root = root;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passing attachToParent true requires a non-null parent, because the root is then added to it
     * with addView.
     */
    @NonNull
    public static RecyclerScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the new root, not parent. parent still
        // supplies the layout params for that root.
        View root = inflater.inflate(2114453524, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding2 bind(@NonNull View view) {
        // Holds the id being looked up. If a check fails, control leaves the block with this
        // value, and the throw afterwards names that child.
        int id;
        missingId: {
            id = 2114322804;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = 2114322913;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = 2114322978;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        id = 2114323072;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = 2114323141;
                            TextView subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = 2114323245;
                                View divider = ViewBindings.findChildViewById(view, id);
                                if (divider != null) {
                                    // The cast throws ClassCastException if the root is not a
                                    // LinearLayout, even when all six children were found.
                                    return new RecyclerScreenBinding2((LinearLayout) view, icon, contentLayout, recyclerView, titleText, subtitleText, divider);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failed id into a resource name for the message. getResourceName throws
        // Resources.NotFoundException for an unknown id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
