/*
 * Wraps an inflated list screen whose root is a CoordinatorLayout, holding direct references to
 * its image, header, footer, list, empty-state text and title. The static bind method looks up
 * each child in a fixed order. It builds the instance through the private constructor only when
 * every child is found, so every public field is non-null once construction succeeds, and getRoot
 * returns the view that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityListBinding implements ViewBinding {
    public final LinearLayout footer;

    public final LinearLayout header;

    public final ImageView image;

    public final RecyclerView list;

    public final TextView emptyText;

    public final TextView title;

    private final CoordinatorLayout rootView;

    /**
     * Private, so bind is the only way to create an instance; every argument it receives has
     * already been checked for null.
     */
    private ActivityListBinding(CoordinatorLayout rootView, ImageView image,
            LinearLayout header, LinearLayout footer, RecyclerView list, TextView emptyText,
            TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.header = header;
        this.footer = footer;
        this.list = list;
        this.emptyText = emptyText;
        this.title = title;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * The lookups nest, so the first missing ID in the order image, header, footer, list,
     * empty_text, list_title is the one stored in id and reported. For example, with image and
     * header present but footer absent, id becomes R.id.footer and no later lookup runs.
     */
    public static ActivityListBinding bind(View rootView) {
        int id;
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            LinearLayout header = ViewBindings.findChildViewById(rootView, R.id.header);
            if (header != null) {
                LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.footer);
                if (footer != null) {
                    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
                    if (list != null) {
                        TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
                        if (emptyText != null) {
                            TextView title = ViewBindings.findChildViewById(rootView, R.id.list_title);
                            if (title != null) {
                                // The cast requires the root to be a CoordinatorLayout; any other
                                // root type throws ClassCastException here, and only after all six
                                // children were found.
                                return new ActivityListBinding((CoordinatorLayout) rootView, image, header, footer, list, emptyText, title);
                            }
                            id = R.id.list_title;
                        } else {
                            id = R.id.empty_text;
                        }
                    } else {
                        id = R.id.list;
                    }
                } else {
                    id = R.id.footer;
                }
            } else {
                id = R.id.header;
            }
        } else {
            id = R.id.image;
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // reads like "Missing required view with ID: <package>:id/footer".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
