/*
 * Binds a full-screen layout rooted at a ConstraintLayout and exposes all its parts as final
 * fields. These include the toolbar, swipe-refresh and scroll containers, header, body and footer
 * sections, two cards, buttons, images and text views, plus a nested ShimmerStatsBinding for one
 * section. bind is the only way to create an instance: it performs twenty-nine child lookups in a
 * fixed order, reuses the root as contentLayout and wraps one found child in ShimmerStatsBinding.
 * If any lookup returns null, no instance is built and a NullPointerException names that view's
 * resource. getRoot returns the root given to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class MainScreenBinding3 implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView backImage;

    public final ImageView closeImage;

    public final MaterialButton primaryButton;

    public final ImageView infoImage;

    public final ImageView shareImage;

    public final ImageView helpImage;

    public final MaterialButton secondaryButton;

    public final MaterialCardView summaryCard;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView arrowImage;

    public final ImageView logoImage;

    public final ConstraintLayout headerLayout;

    public final LinearLayout headerContent;

    public final ConstraintLayout bodyLayout;

    public final LinearLayout bodyContent;

    public final ConstraintLayout footerLayout;

    public final LinearLayout footerContent;

    /**
     * Same object as rootView: bind assigns it by cast rather than by a lookup.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Wraps the child view found in bind, so the views it exposes sit inside this screen's
     * hierarchy.
     */
    public final ShimmerStatsBinding sectionBinding;

    public final NestedScrollView scrollView;

    public final ConstraintLayout emptyLayout;

    public final SwipeRefreshLayout swipeRefresh;

    public final Toolbar toolbar;

    public final TextView priceText;

    public final TextView balanceText;

    public final MaterialCardView detailCard;

    public final TextView labelText;

    public final TextView valueText;

    /**
     * Only bind calls this private constructor, passing every lookup result in field order. Adding
     * a view means extending the fields, this parameter list and the bind call together.
     */
    private MainScreenBinding3(ConstraintLayout rootView, ImageView backImage, ImageView closeImage,
            MaterialButton primaryButton, ImageView infoImage, ImageView shareImage,
            ImageView helpImage, MaterialButton secondaryButton, MaterialCardView summaryCard,
            ImageView iconImage, TextView titleText, TextView subtitleText, ImageView arrowImage,
            ImageView logoImage, ConstraintLayout headerLayout, LinearLayout headerContent,
            ConstraintLayout bodyLayout, LinearLayout bodyContent, ConstraintLayout footerLayout,
            LinearLayout footerContent, ConstraintLayout contentLayout, ShimmerStatsBinding sectionBinding,
            NestedScrollView scrollView, ConstraintLayout emptyLayout, SwipeRefreshLayout swipeRefresh,
            Toolbar toolbar, TextView priceText, TextView balanceText, MaterialCardView detailCard,
            TextView labelText, TextView valueText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.primaryButton = primaryButton;
    this.infoImage = infoImage;
    this.shareImage = shareImage;
    this.helpImage = helpImage;
    this.secondaryButton = secondaryButton;
    this.summaryCard = summaryCard;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.arrowImage = arrowImage;
    this.logoImage = logoImage;
    this.headerLayout = headerLayout;
    this.headerContent = headerContent;
    this.bodyLayout = bodyLayout;
    this.bodyContent = bodyContent;
    this.footerLayout = footerLayout;
    this.footerContent = footerContent;
    this.contentLayout = contentLayout;
    this.sectionBinding = sectionBinding;
    this.scrollView = scrollView;
    this.emptyLayout = emptyLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.priceText = priceText;
    this.balanceText = balanceText;
    this.detailCard = detailCard;
    this.labelText = labelText;
    this.valueText = valueText;
  }

    /**
     * Returns the same ConstraintLayout that is also exposed as contentLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, since it is cast for contentLayout and
     * again for the constructor. Both casts run only after the first nineteen lookups succeed, so
     * a missing early child is reported before a wrong root type would be.
     */
    public static MainScreenBinding3 bind(View rootView) {
        int id;
        // Every lookup below writes id first and breaks here on null. That way the error path
        // after the block always knows which of the twenty-nine ids failed, and no partially
        // filled binding is ever returned.
        missingId:
        {
            // Lookups run in the order listed, so when several children are missing only the first
            // in this sequence is reported. Fixing it may then surface the next one on a later
            // run.
            id = 2131362105;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = 2131362137;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            id = 2131362142;
            MaterialButton primaryButton =
                (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362144;
            ImageView infoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoImage == null) {
                break missingId;
            }

            id = 2131362147;
            ImageView shareImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = 2131362189;
            ImageView helpImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (helpImage == null) {
                break missingId;
            }

            id = 2131362268;
            MaterialButton secondaryButton =
                (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362273;
            MaterialCardView summaryCard =
                (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (summaryCard == null) {
                break missingId;
            }

            id = 2131362439;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362852;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131362853;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363202;
            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = 2131363230;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = 2131363427;
            ConstraintLayout headerLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The sequence is not in numeric id order here: this id is larger than the next one.
            // Which missing view gets reported depends on its position in this list, not on its id
            // value.
            id = 2131363474;
            LinearLayout headerContent =
                (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (headerContent == null) {
                break missingId;
            }

            id = 2131363441;
            ConstraintLayout bodyLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = 2131363442;
            LinearLayout bodyContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyContent == null) {
                break missingId;
            }

            id = 2131363443;
            ConstraintLayout footerLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = 2131363444;
            LinearLayout footerContent =
                (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (footerContent == null) {
                break missingId;
            }

            // The root doubles as contentLayout, with no lookup and no possible break. id keeps
            // the footerContent value, which is never used because the next step reassigns it
            // before any break.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The section view is checked for null here so that its absence is reported under this
            // screen's id. Only a view that was found is handed to ShimmerStatsBinding.bind.
            id = 2131363560;
            View sectionView = ViewBindings.findChildViewById(rootView, id);
            if (sectionView == null) {
                break missingId;
            }
            ShimmerStatsBinding sectionBinding = ShimmerStatsBinding.bind(sectionView);

            id = 2131363725;
            NestedScrollView scrollView =
                (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363868;
            ConstraintLayout emptyLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = 2131364093;
            SwipeRefreshLayout swipeRefresh =
                (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // TabbedPagerBinding looks up its toolbar with the same numeric id, so both layouts
            // use one id resource for it.
            id = 2131364240;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131364369;
            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131364434;
            TextView balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = 2131364450;
            MaterialCardView detailCard =
                (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (detailCard == null) {
                break missingId;
            }

            id = 2131364482;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131364538;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The argument order must match the constructor's parameter list exactly. Many
            // neighbouring arguments share a type (ImageView, TextView, ConstraintLayout,
            // LinearLayout), so a swap would still compile but attach the wrong view to a field.
            return new MainScreenBinding3((ConstraintLayout) rootView, backImage, closeImage,
                    primaryButton, infoImage, shareImage, helpImage, secondaryButton, summaryCard,
                    iconImage, titleText, subtitleText, arrowImage, logoImage, headerLayout,
                    headerContent, bodyLayout, bodyContent, footerLayout, footerContent,
                    contentLayout, sectionBinding, scrollView, emptyLayout, swipeRefresh, toolbar,
                    priceText, balanceText, detailCard, labelText, valueText);
        }
        // Example: if scrollView is absent, id is 2131363725 at the break, so the message carries
        // that resource's name and none of the later lookups run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
