/*
 * Gives typed access to a screen layout rooted in a ConstraintLayout. The layout holds an app bar,
 * back and action buttons, an icon, a search input, a motion layout, a header, a fragment
 * container, a shimmer layout, a tab layout, an input layout and a ViewPager2. The caller supplies
 * an already inflated root, and bind resolves twelve children in one fixed order, returning the
 * holder only when all are present. The first child whose lookup returns null stops the search and
 * becomes a NullPointerException that names its resource.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.wallet.common.widget.AppTabLayout;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class MainScreenBinding2 implements ViewBinding {
    private final ConstraintLayout root;

    public final Button actionButton;

    public final ImageButton backButton;

    public final RelativeLayout headerLayout;

    public final AppBarLayout appBar;

    public final AppCompatImageView iconView;

    public final TextInputLayout inputLayout;

    public final MotionLayout motionLayout;

    public final FragmentContainerView fragmentContainer;

    public final TextInputEditText searchInput;

    public final AppTabLayout tabLayout;

    public final ViewPager2 pager;

    public final ShimmerLayout shimmerLayout;

    private MainScreenBinding2(ConstraintLayout root, AppBarLayout appBar, ImageButton backButton,
            Button actionButton, AppCompatImageView iconView, TextInputEditText searchInput,
            MotionLayout motionLayout, RelativeLayout headerLayout,
            FragmentContainerView fragmentContainer, ShimmerLayout shimmerLayout,
            AppTabLayout tabLayout, TextInputLayout inputLayout, ViewPager2 pager) {
        this.root = root;
        this.appBar = appBar;
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.searchInput = searchInput;
        this.motionLayout = motionLayout;
        this.headerLayout = headerLayout;
        this.fragmentContainer = fragmentContainer;
        this.shimmerLayout = shimmerLayout;
        this.tabLayout = tabLayout;
        this.inputLayout = inputLayout;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view bind received, cast to ConstraintLayout.
        return root;
    }

    /**
     * Lookups run in the order listed and share one id variable. For example, if the ViewPager2 is
     * absent, eleven views are found and discarded before the message names the pager's resource.
     * A view that is found but of another class fails its cast with ClassCastException instead of
     * the missing-view message.
     */
    public static MainScreenBinding2 bind(View rootView) {
        AppBarLayout appBar;
        ImageButton backButton;
        Button actionButton;
        AppCompatImageView iconView;
        TextInputEditText searchInput;
        MotionLayout motionLayout;
        RelativeLayout headerLayout;
        FragmentContainerView fragmentContainer;
        ShimmerLayout shimmerLayout;
        AppTabLayout tabLayout;
        TextInputLayout inputLayout;
        ViewPager2 pager;
        int id;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131362063;
            appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = 2131362105;
            backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = 2131362108;
            actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = 2131362252;
            iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = 2131362549;
            searchInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = 2131363667;
            // The search covers descendants of rootView, not rootView itself, so this MotionLayout
            // must be a child even though the root is also a ConstraintLayout.
            motionLayout = (MotionLayout) ViewBindings.findChildViewById(rootView, id);
            if (motionLayout == null) {
                break missingId;
            }
            id = 2131363870;
            headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = 2131363952;
            fragmentContainer =
                (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = 2131364009;
            shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
            if (shimmerLayout == null) {
                break missingId;
            }
            id = 2131364097;
            // AppTabLayout comes from the app's common widget package; the cast requires the child
            // to be that class or a subclass.
            tabLayout = (AppTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = 2131364221;
            inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = 2131364821;
            // This is the last lookup, and only when it succeeds is the holder built, so a
            // partially bound screen is never returned.
            pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            // rootView itself is cast to ConstraintLayout, not looked up. A MotionLayout root
            // would also pass this cast, since MotionLayout extends ConstraintLayout.
            return new MainScreenBinding2((ConstraintLayout) rootView, appBar, backButton, actionButton, iconView, searchInput, motionLayout, headerLayout, fragmentContainer, shimmerLayout, tabLayout, inputLayout, pager);
        }
        // Reached only via break, with id holding the failed lookup's ID. getResourceName throws
        // Resources.NotFoundException if that ID has no entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
