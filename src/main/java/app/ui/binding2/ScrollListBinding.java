/*
 * Binds a layout rooted in a NestedScrollView that contains an avatar image, a content container,
 * a progress bar, a RecyclerView and two texts. The caller passes an already inflated view. bind
 * resolves the six children in order and returns the holder only when all exist. The first missing
 * one becomes a NullPointerException naming its resource.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollListBinding implements ViewBinding {
    private final NestedScrollView root;

    public final AppCompatImageView avatarView;

    public final ConstraintLayout contentContainer;

    public final TextView subtitleText;

    public final ProgressBar progressBar;

    public final TextView titleText;

    public final RecyclerView recyclerView;

    /**
     * bind passes titleText before subtitleText, and both are TextView, so exchanging them would
     * compile and swap the two views.
     */
    private ScrollListBinding(NestedScrollView root, AppCompatImageView avatarView,
            ConstraintLayout contentContainer, ProgressBar progressBar, RecyclerView recyclerView,
            TextView titleText, TextView subtitleText) {
        this.root = root;
        this.avatarView = avatarView;
        this.contentContainer = contentContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * id is updated before every lookup. So if recyclerView is missing, the avatar, container and
     * progress bar already found are discarded, and the message names recyclerView's resource. A
     * found child of another class fails its cast with ClassCastException.
     */
    public static ScrollListBinding bind(View rootView) {
        AppCompatImageView avatarView;
        ConstraintLayout contentContainer;
        ProgressBar progressBar;
        RecyclerView recyclerView;
        TextView titleText;
        TextView subtitleText;
        int id;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131363212;
            avatarView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }
            id = 2131363527;
            contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = 2131363825;
            progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = 2131363857;
            recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = 2131364353;
            titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131364354;
            subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // rootView is cast to NestedScrollView, not searched, so it must be the scroll view
            // itself.
            return new ScrollListBinding((NestedScrollView) rootView, avatarView, contentContainer, progressBar, recyclerView, titleText, subtitleText);
        }
        // getResourceName throws Resources.NotFoundException if the ID has no name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rootview of the layout.
     */
    @Override
    public NestedScrollView getRoot() {
        return root;
    }
}
