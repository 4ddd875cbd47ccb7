/*
 * Binds the activity_main layout, rooted in a FrameLayout, to typed fields for its navigation and
 * action icons, toolbar, title text, fragment containers, a LinearLayout and a ShimmerLayout. Both
 * inflate overloads end in bind. bind resolves six children through nested checks and two more one
 * by one, throwing a NullPointerException that names the first missing ID. A returned instance
 * therefore has every public field non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class MainActivityBinding implements ViewBinding {
    public final AppCompatImageView navIcon;

    public final FragmentContainerView fragmentContainer;

    public final AppCompatImageView actionIcon;

    /**
     * Resolved from R.id.shimmer_layout, while the separate shimmer field comes from R.id.shimmer;
     * keep the two apart when editing either ID.
     */
    public final LinearLayout appBarContent;

    public final Toolbar toolbar;

    public final TextView titleText;

    /**
     * A second container, taken from R.id.container_fragment and separate from fragmentContainer,
     * which comes from R.id.fragment_container.
     */
    public final FrameLayout containerFragment;

    public final ShimmerLayout shimmer;

    private final FrameLayout rootView;

    private MainActivityBinding(FrameLayout rootView, AppCompatImageView navIcon,
            FragmentContainerView fragmentContainer, AppCompatImageView actionIcon,
            LinearLayout appBarContent, Toolbar toolbar, TextView titleText,
            FrameLayout containerFragment, ShimmerLayout shimmer) {
        this.rootView = rootView;
        this.navIcon = navIcon;
        this.fragmentContainer = fragmentContainer;
        this.actionIcon = actionIcon;
        this.appBarContent = appBarContent;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.containerFragment = containerFragment;
        this.shimmer = shimmer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout parameters from a parent
     * and is not attached anywhere.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true with a null parent throws NullPointerException at addView,
     * after inflation has already happened.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The nested order is nav_icon, fragment_container, action_icon, shimmer_layout, toolbar,
     * title_text. For example, with a toolbar but no title_text view, id becomes R.id.title_text
     * and the remaining two lookups never run.
     */
    public static MainActivityBinding bind(View rootView) {
        int id;
        AppCompatImageView navIcon = ViewBindings.findChildViewById(rootView, R.id.nav_icon);
        if (navIcon != null) {
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
            if (fragmentContainer != null) {
                AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, R.id.action_icon);
                if (actionIcon != null) {
                    LinearLayout appBarContent = ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
                    if (appBarContent != null) {
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
                            if (titleText != null) {
                                // These last two lookups throw directly, so their errors bypass id
                                // but use the same message format.
                                FrameLayout containerFragment =
                                    ViewBindings.findChildViewById(rootView,
                                    R.id.container_fragment);
                                if (containerFragment == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.container_fragment)));
                                }

                                ShimmerLayout shimmer =
                                    ViewBindings.findChildViewById(rootView, R.id.shimmer);
                                if (shimmer == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shimmer)));
                                }

                                // Reached only when all eight views exist; the cast throws
                                // ClassCastException if the root is not a FrameLayout.
                                return new MainActivityBinding((FrameLayout) rootView, navIcon,
                                fragmentContainer, actionIcon, appBarContent, toolbar, titleText,
                                        containerFragment, shimmer);
                            }
                            id = R.id.title_text;
                        } else {
                            id = R.id.toolbar;
                        }
                    } else {
                        id = R.id.shimmer_layout;
                    }
                } else {
                    id = R.id.action_icon;
                }
            } else {
                id = R.id.fragment_container;
            }
        } else {
            id = R.id.nav_icon;
        }
        // Only the six nested failures arrive here; getResourceName expands id to a
        // package:id/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
