/*
 * Gives typed field access to the views of a list screen whose root is a LinearLayout. bind is the
 * only entry point: it looks up each required id under the given root, throws a
 * NullPointerException naming the first one absent, casts the root to LinearLayout and passes all
 * views to the private constructor, which just stores them. Callers inflate the layout themselves
 * and hand its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Module: app/ui/binding
 * Description: ViewBinding wrapper for the list screen layout.
 */
public final class ListScreenBinding3 implements ViewBinding {
    public final androidx.appcompat.widget.AppCompatImageView avatarImage;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final View separator;

    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final android.widget.ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView footerText;
    /**
     * Bound to R.id.recycler_view, while secondaryRecyclerView below is bound to R.id.list_view.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.recyclerview.widget.RecyclerView secondaryRecyclerView;
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    public final androidx.core.widget.NestedScrollView scrollView;
    /**
     * Plain View bound to R.id.overlay_view, so any view class under that id is accepted.
     */
    public final View overlay;
    public final android.widget.LinearLayout headerLayout;
    public final TextView detailText;

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    /**
     * Declared last but assigned first; typed LinearLayout because bind casts its argument to that
     * type, and returned as is by getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Private and reached only through bind, so every argument it stores has already been checked
     * non-null. It assigns each of its 19 arguments to the field of the same name; since all
     * fields are final, leaving one out would not compile.
     */
    private ListScreenBinding3(
            LinearLayout rootView, AppBarLayout appBar, AppCompatImageButton backButton,
            MaterialButton actionButton, View separator, FragmentContainerView fragmentContainer,
            LinearLayout headerLayout, AppCompatImageView avatarImage,
            ConstraintLayout contentLayout,
            NestedScrollView scrollView, View overlay, ProgressBar progressBar,
            RecyclerView recyclerView, RecyclerView secondaryRecyclerView, TextView titleText,
            TextView subtitleText, TextView detailText, TextView footerText, TextView statusText
    ) {

        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.separator = separator;
        this.fragmentContainer = fragmentContainer;
        this.headerLayout = headerLayout;

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.statusText = statusText;
        this.progressBar = progressBar;

        this.recyclerView = recyclerView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.scrollView = scrollView;
        this.overlay = overlay;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
    }

    /**
     * Performs 18 lookups in the order written; the first absent id stops the method with its
     * resource name in the message, and later ids are not checked. A view found with the right id
     * but a different class fails with ClassCastException at its assignment.
     */
    @NonNull
    public static ListScreenBinding3 bind(@NonNull View rootView) {
        // findChildViewById returns null when no descendant of rootView carries the id; the
        // message then reads "Missing required view with ID: " followed by the full resource name
        // of app_bar.
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.app_bar)));
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (backButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.back_button)));
        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.action_button)));
        View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
        if (separator == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.separator)));
        // The FragmentContainerView must exist in the layout even if no fragment is ever placed in
        // it, since its absence throws like any other view.
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
        if (fragmentContainer == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fragment_container)));
        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
        if (headerLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.header_layout)));
        AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatar_image);
        if (avatarImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.avatar_image)));
        // The content area is found under R.id.content_layout; the card payment binding uses a
        // different id for its own contentLayout.
        androidx.constraintlayout.widget.ConstraintLayout contentLayout =
                ViewBindings.findChildViewById(rootView, R.id.content_layout);
        if (contentLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_layout)));

        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
        if (scrollView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scroll_view)));

        // The overlay is found under R.id.overlay_view, an id that differs from the field name
        // overlay.
        View overlay = ViewBindings.findChildViewById(rootView, R.id.overlay_view);
        if (overlay == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.overlay_view)));
        // R.id.progress_bar is the same resource id the card payment binding uses; each binding
        // resolves it only within the root it is given.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_bar)));
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view)));
        // The second list is found under R.id.list_view, the id the search screen binding uses for
        // its listView.
        RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, R.id.list_view);
        if (secondaryRecyclerView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list_view)));
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_text)));
        TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
        if (subtitleText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.subtitle_text)));
        TextView detailText = ViewBindings.findChildViewById(rootView, R.id.detail_text);
        if (detailText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.detail_text)));
        TextView footerText = ViewBindings.findChildViewById(rootView, R.id.footer_text);
        if (footerText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.footer_text)));
        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
        if (statusText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.status_text)));

        // Arguments follow the constructor's parameter order. The LinearLayout cast runs only
        // after every lookup has succeeded, so a root of another type fails here with
        // ClassCastException.
        return new ListScreenBinding3(
                (LinearLayout) rootView, appBar, backButton, actionButton, separator,
                fragmentContainer, headerLayout, avatarImage, contentLayout, scrollView, overlay, progressBar,
                recyclerView, secondaryRecyclerView, titleText, subtitleText, detailText, footerText, statusText
        );
    }

    /**
     * Returns the same root view that was passed to bind.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
