/*
 * Binds a screen rooted at a ConstraintLayout that holds an app bar, a toolbar with a title, an
 * AppTabLayout and a ViewPager2. bind, the only factory here, looks up the five children in a
 * fixed order. It returns them together with the root, or throws a NullPointerException naming the
 * first missing child.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.wallet.common.widget.AppTabLayout;

public final class TabbedPagerBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppBarLayout appBarLayout;

    public final AppTabLayout tabLayout;

    public final AppCompatTextView titleText;

    public final Toolbar toolbar;

    public final ViewPager2 viewPager;

    private TabbedPagerBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
            AppTabLayout tabLayout, AppCompatTextView titleText, Toolbar toolbar,
            ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout. The cast runs only after all five lookups
     * succeed, so a wrong root type surfaces as a ClassCastException rather than the missing-view
     * error.
     */
    public static TabbedPagerBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131362063;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = 2131364097;
            AppTabLayout tabLayout = (AppTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131364228;
            AppCompatTextView titleText =
                (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // MainScreenBinding3 uses the same numeric id for its toolbar, so both layouts share
            // one id resource for it.
            id = 2131364240;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364821;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new TabbedPagerBinding((ConstraintLayout) rootView, appBarLayout, tabLayout, titleText,
                    toolbar, viewPager);
        }
        // Example: if the pager is absent, id is 2131364821 at the break, so the message shows its
        // resource name rather than the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
