/*
 * Resolves the twenty-six required views of a screen whose root is a ConstraintLayout, ranging
 * from app bar and toolbar to custom banner, expandable section and pager. bind looks up each id
 * under the root in the order written and stops at the first one it cannot find, throwing with
 * that id's resource name. Only when all twenty-six are present does it cast the root and call the
 * private constructor. Callers read the public fields directly; the instance is never modified
 * after construction.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.BannerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final AppCompatImageView iconShare;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final AppCompatImageView iconInfo;

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final AppCompatImageView iconTop;

  @NonNull
  public final AppCompatImageView iconBottom;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final AppCompatImageView iconStar;

  @NonNull
  public final AppCompatImageView iconClose;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final AppCompatTextView valueLabel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView statusLabel;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout layoutHeaderSelection;

  /**
   * The argument order must match the call at the end of bind. Nine of these parameters are
   * AppCompatImageView and several others share TextView or ConstraintLayout, so a reordering
   * still compiles but binds the wrong views to fields.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BannerView banner, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleView, @NonNull AppCompatImageView iconBack,
      @NonNull AppCompatImageView iconShare, @NonNull TextView labelText,
      @NonNull AppCompatImageView iconInfo, @NonNull ExpandableLayout expandable,
      @NonNull AppCompatImageView iconTop, @NonNull AppCompatImageView iconBottom,
      @NonNull AppCompatImageView iconLeft, @NonNull AppCompatImageView iconRight,
      @NonNull AppCompatImageView iconStar, @NonNull AppCompatImageView iconClose,
      @NonNull LinearLayout linearContainer, @NonNull MaterialCardView cardView,
      @NonNull ConstraintLayout layoutFooter, @NonNull ConstraintLayout layoutHeader,
      @NonNull Toolbar toolbar, @NonNull TextView valueText, @NonNull AppCompatTextView valueLabel,
      @NonNull TextView statusText, @NonNull AppCompatTextView statusLabel,
      @NonNull ViewPager2 viewPager,
          @NonNull LinearLayout layoutHeaderSelection) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.iconBack = iconBack;
    this.iconShare = iconShare;
    this.labelText = labelText;
    this.iconInfo = iconInfo;
    this.expandable = expandable;
    this.iconTop = iconTop;
    this.iconBottom = iconBottom;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.iconStar = iconStar;
    this.iconClose = iconClose;
    this.linearContainer = linearContainer;
    this.cardView = cardView;
    this.layoutFooter = layoutFooter;
    this.layoutHeader = layoutHeader;
    this.toolbar = toolbar;
    this.valueText = valueText;
    this.valueLabel = valueLabel;
    this.statusText = statusText;
    this.statusLabel = statusLabel;
    this.viewPager = viewPager;
    this.layoutHeaderSelection = layoutHeaderSelection;
  }

  /**
   * Returns the root ConstraintLayout, which is a different view from contentLayout, another
   * ConstraintLayout found beneath it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Declared after the methods, which does not matter in Java: the constructor assigns it like
   * every other final field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Requires rootView to be a ConstraintLayout holding all twenty-six ids. A missing child throws
   * NullPointerException with its name; a child or root of the wrong class throws
   * ClassCastException.
   */
  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out to the shared error path with id holding the failing id. The
    // order of lookups decides which id is reported when several are missing: with both iconTop
    // and iconClose absent, the message names iconTop, because it is checked first.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.banner;
      // The view under banner must be the app's BannerView or a subclass; otherwise the cast
      // throws before the null check.
      BannerView banner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // contentLayout is looked up by id under the root, so it is a descendant and never the root
      // view itself.
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.iconBack;
      AppCompatImageView iconBack =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iconShare;
      AppCompatImageView iconShare =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.iconInfo;
      AppCompatImageView iconInfo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.expandable;
      // ExpandableLayout comes from an external library; a layout that declares another class
      // under this id fails this cast.
      ExpandableLayout expandable = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandable == null) {
        break missingId;
      }

      id = R.id.iconTop;
      // The directional and action icons that follow must each be AppCompatImageView or a
      // subclass; a plain ImageView in the layout would throw ClassCastException here.
      AppCompatImageView iconTop =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTop == null) {
        break missingId;
      }

      id = R.id.iconBottom;
      AppCompatImageView iconBottom =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconBottom == null) {
        break missingId;
      }

      id = R.id.iconLeft;
      AppCompatImageView iconLeft =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconRight;
      AppCompatImageView iconRight =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iconStar;
      AppCompatImageView iconStar =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.iconClose;
      AppCompatImageView iconClose =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layoutFooter;
      ConstraintLayout layoutFooter =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // layoutHeader and layoutHeaderSelection are separate ids, and both must be present for bind
      // to succeed.
      ConstraintLayout layoutHeader =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This is the AndroidX AppCompat Toolbar. A platform android.widget.Toolbar under this id
      // would not match the cast and would throw ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      // valueLabel needs AppCompatTextView, while valueText above accepts any TextView; the two
      // fields are typed differently even though both show text.
      AppCompatTextView valueLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      AppCompatTextView statusLabel =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The view under this id must be a ViewPager2 or a subclass.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layoutHeaderSelection;
      // No explicit cast: findChildViewById is generic, so the LinearLayout type is inferred from
      // the variable, and a mismatch still throws ClassCastException here.
      LinearLayout layoutHeaderSelection = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderSelection == null) {
        break missingId;
      }

      // The root is cast last, so missing children are reported before a wrong root class would
      // be.
      return new MainScreenBinding((ConstraintLayout) rootView, appBar, banner, contentLayout,
          titleView, iconBack, iconShare, labelText, iconInfo, expandable, iconTop, iconBottom,
          iconLeft, iconRight, iconStar, iconClose, linearContainer, cardView, layoutFooter,
          layoutHeader, toolbar, valueText, valueLabel, statusText, statusLabel, viewPager,
              layoutHeaderSelection);
    }
    // getResourceName yields text of the form package:id/name, so the iconTop case above ends in
    // :id/iconTop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
