/*
 * Holds typed references to the nineteen children of a screen rooted in a ConstraintLayout. The
 * children include an app bar with a collapsing toolbar and toolbar, back and action buttons,
 * nested layouts, a fragment container, an avatar image, a scroll view, two divider views, a
 * ShimmerLayout and five text views. bind is the only way to build an instance, and it checks
 * every child in one nested chain before construction. Once bind returns, every field is final and
 * non-null, and getRoot returns the view bind was given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Holds no state beyond the view references and does no inflating, so the layout must already
 * exist when bind is called.
 */
public final class ToolbarScreenBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final AppBarLayout appBar;
    public final AppCompatImageView avatarImage;
    public final ImageButton backButton;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ConstraintLayout contentLayout;
    /**
     * A CoordinatorLayout nested under the ConstraintLayout root; it is a different object from
     * the root because the two types differ.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final TextView descriptionText;
    public final View dividerBottom;
    public final View dividerTop;
    /**
     * FragmentContainerView hosts fragments; this binding only holds the reference and adds no
     * fragment itself.
     */
    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout headerLayout;
    public final TextView priceText;
    /**
     * The view passed to bind, cast to ConstraintLayout; callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final NestedScrollView scrollView;
    public final ShimmerLayout shimmerLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView totalText;

    /**
     * Private, so every instance comes from bind after all nineteen children were checked. Each
     * argument is stored unchanged, and the parameter order must match the call in bind.
     */
    private ToolbarScreenBinding(ConstraintLayout rootView, AppBarLayout appBar, ImageButton backButton, MaterialButton actionButton, ConstraintLayout contentLayout, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, ConstraintLayout headerLayout, FragmentContainerView fragmentContainer, AppCompatImageView avatarImage, NestedScrollView scrollView, View dividerTop, View dividerBottom, ShimmerLayout shimmerLayout, Toolbar toolbar, TextView titleText, TextView subtitleText, TextView descriptionText, TextView priceText, TextView totalText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.headerLayout = headerLayout;
        this.fragmentContainer = fragmentContainer;
        this.avatarImage = avatarImage;
        this.scrollView = scrollView;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.shimmerLayout = shimmerLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.totalText = totalText;
    }

    /**
     * Walks the children in a fixed order, writing each id to the local id before its lookup. The
     * first null ends the chain, and control falls to the throw at the end, which reports the id
     * held at that moment. For example, if everything up to the toolbar is found but titleText is
     * missing, id is 2131364242 when the throw runs. Lookups after the first miss are never made,
     * so only one missing view is reported per call even when several are absent.
     */
    public static ToolbarScreenBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131362063;
        // Each cast is applied to the lookup result before the null test. A null result casts to
        // null, while a view of another type at that id throws ClassCastException rather than the
        // missing-view exception.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, 2131362063);
        if (appBar != null) {
            id = 2131362105;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362105);
            if (backButton != null) {
                id = 2131362106;
                MaterialButton actionButton =
                    (MaterialButton) ViewBindings.findChildViewById(view, 2131362106);
                if (actionButton != null) {
                    id = 2131362380;
                    ConstraintLayout contentLayout =
                        (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362380);
                    if (contentLayout != null) {
                        id = 2131362397;
                        CollapsingToolbarLayout collapsingToolbar =
                            (CollapsingToolbarLayout) ViewBindings.findChildViewById(view,
                            2131362397);
                        if (collapsingToolbar != null) {
                            id = 2131362415;
                            CoordinatorLayout coordinatorLayout =
                                (CoordinatorLayout) ViewBindings.findChildViewById(view,
                                2131362415);
                            if (coordinatorLayout != null) {
                                id = 2131362611;
                                ConstraintLayout headerLayout =
                                    (ConstraintLayout) ViewBindings.findChildViewById(view,
                                    2131362611);
                                if (headerLayout != null) {
                                    id = 2131362623;
                                    FragmentContainerView fragmentContainer =
                                        (FragmentContainerView) ViewBindings.findChildViewById(view,
                                        2131362623);
                                    if (fragmentContainer != null) {
                                        id = 2131363237;
                                        AppCompatImageView avatarImage =
                                            (AppCompatImageView) ViewBindings.findChildViewById(view,
                                            2131363237);
                                        if (avatarImage != null) {
                                            id = 2131363708;
                                            NestedScrollView scrollView =
                                                (NestedScrollView) ViewBindings.findChildViewById(view,
                                                2131363708);
                                            if (scrollView != null) {
                                                id = 2131363929;
                                                // The two divider lookups carry no cast, so any view
                                                // type at these ids is accepted.
                                                View dividerTop =
                                                    ViewBindings.findChildViewById(view,
                                                    2131363929);
                                                if (dividerTop != null) {
                                                    id = 2131363930;
                                                    View dividerBottom =
                                                        ViewBindings.findChildViewById(view,
                                                        2131363930);
                                                    if (dividerBottom != null) {
                                                        id = 2131364009;
                                                        // The cast requires a ShimmerLayout, or a subclass
                                                        // of it, at this id.
                                                        ShimmerLayout shimmerLayout =
                                                            (ShimmerLayout) ViewBindings.findChildViewById(view,
                                                            2131364009);
                                                        if (shimmerLayout != null) {
                                                            id = 2131364240;
                                                            // Toolbar here is the AndroidX appcompat class, so a
                                                            // platform android.widget.Toolbar at this id would
                                                            // fail the cast.
                                                            Toolbar toolbar =
                                                                (Toolbar) ViewBindings.findChildViewById(view,
                                                                2131364240);
                                                            if (toolbar != null) {
                                                                id = 2131364242;
                                                                TextView titleText =
                                                                    (TextView) ViewBindings.findChildViewById(view,
                                                                    2131364242);
                                                                if (titleText != null) {
                                                                    id = 2131364295;
                                                                    TextView subtitleText =
                                                                        (TextView) ViewBindings.findChildViewById(view,
                                                                        2131364295);
                                                                    if (subtitleText != null) {
                                                                        id = 2131364387;
                                                                        TextView descriptionText =
                                                                            (TextView) ViewBindings.findChildViewById(view,
                                                                            2131364387);
                                                                        if (descriptionText != null) {
                                                                            id = 2131364489;
                                                                            TextView priceText =
                                                                                (TextView) ViewBindings.findChildViewById(view,
                                                                                2131364489);
                                                                            if (priceText != null) {
                                                                                id = 2131364505;
                                                                                // This is the last link of the chain; its id is the
                                                                                // one reported when only totalText is missing.
                                                                                TextView totalText =
                                                                                    (TextView) ViewBindings.findChildViewById(view,
                                                                                    2131364505);
                                                                                if (totalText != null) {
                                                                                    // Reached only when all nineteen lookups succeeded.
                                                                                    // The root cast runs last, so a root that is not a
                                                                                    // ConstraintLayout throws ClassCastException after
                                                                                    // every child was found.
                                                                                    return new ToolbarScreenBinding((ConstraintLayout) view, appBar, backButton, actionButton, contentLayout, collapsingToolbar, coordinatorLayout, headerLayout, fragmentContainer, avatarImage, scrollView, dividerTop, dividerBottom, shimmerLayout, toolbar, titleText, subtitleText, descriptionText, priceText, totalText);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup. getResourceName turns id into its resource name for the
        // message, and throws Resources.NotFoundException instead if view's resources do not know
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the root narrowed to ConstraintLayout so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
