/*
 * Inflates the fragment_perk_detail layout, whose root is a CoordinatorLayout, and exposes sixteen
 * required descendants as final fields. These include app-bar and collapsing-toolbar parts,
 * buttons, images, text views, a WebView and layout containers. Either inflate overload produces
 * the root and passes it to bind, and bind can also wrap a view inflated elsewhere. bind resolves
 * the ids in a fixed sequence and builds the object only after all sixteen are found; otherwise it
 * throws a NullPointerException for the first absent id.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentPerkDetailBinding implements ViewBinding {
  /**
   * getRoot returns this CoordinatorLayout type, so callers can use it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageView coverImage;

  /**
   * Typed as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LinearLayout lytLevelInfo;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView linkText;

  /**
   * This button and btActionInTitle have separate ids, so the layout must contain both, even
   * though they share a type with actionButton.
   */
  @NonNull
  public final MaterialButton btActionInToolbar;

  @NonNull
  public final MaterialButton btActionInTitle;

  @NonNull
  public final LinearLayout lytBottom;

  /**
   * Only bind calls this, passing arguments in the same order as its lookups, each already checked
   * for null.
   */
  private FragmentPerkDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton actionButton,
      @NonNull AppCompatImageView coverImage, @NonNull View dividerLine,
      @NonNull TextView footerText, @NonNull WebView webView, @NonNull LinearLayout lytLevelInfo,
      @NonNull TextView dateText, @NonNull TextView tvExpiredDate, @NonNull Toolbar toolbar,
      @NonNull AppCompatImageView logoImage, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull TextView linkText, @NonNull MaterialButton btActionInToolbar,
      @NonNull MaterialButton btActionInTitle, @NonNull LinearLayout lytBottom) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.coverImage = coverImage;
    this.dividerLine = dividerLine;
    this.footerText = footerText;
    this.webView = webView;
    this.lytLevelInfo = lytLevelInfo;
    this.dateText = dateText;
    this.tvExpiredDate = tvExpiredDate;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.toolbarLayout = toolbarLayout;
    this.linkText = linkText;
    this.btActionInToolbar = btActionInToolbar;
    this.btActionInTitle = btActionInTitle;
    this.lytBottom = lytBottom;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root's XML layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CoordinatorLayout itself instead of parent. The
    // addView below attaches it only when attachToParent is true, and then throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_perk_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPerkDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before every lookup, so a break leaves it holding the first id that could
      // not be found.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The resource id is cover_image while the field is coverImage, so an error for this view
      // names cover_image.
      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.webView;
      // The lookup is generic: a view with this id that is not a WebView throws ClassCastException
      // at this assignment instead of taking the missing-view path.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.lytLevelInfo;
      LinearLayout lytLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytLevelInfo == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.btActionInToolbar;
      MaterialButton btActionInToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btActionInToolbar == null) {
        break missingId;
      }

      id = R.id.btActionInTitle;
      MaterialButton btActionInTitle = ViewBindings.findChildViewById(rootView, id);
      if (btActionInTitle == null) {
        break missingId;
      }

      id = R.id.lytBottom;
      LinearLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast requires the layout root to be a
      // CoordinatorLayout; otherwise ClassCastException is thrown.
      return new FragmentPerkDetailBinding((CoordinatorLayout) rootView, appBar, actionButton,
          coverImage, dividerLine, footerText, webView, lytLevelInfo, dateText, tvExpiredDate,
          toolbar, logoImage, toolbarLayout, linkText, btActionInToolbar, btActionInTitle,
          lytBottom);
    }
    // Example: with appBar and actionButton present but cover_image absent, id is R.id.cover_image
    // here. The message ends with id/cover_image, and the thirteen later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
