/*
 * Binds a page layout with a CoordinatorLayout root: app bar, collapsing toolbar layout, toolbar,
 * header view, cover and logo images, title and subtitle texts, a card, two linear sections, date,
 * body, link and footer texts, an action button and a web view. No inflate method is offered, so
 * the root view has to be inflated elsewhere. bind looks up 17 children in a fixed order and
 * throws a NullPointerException naming the first one missing. A successful return yields a binding
 * in which every field is non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class WebPageBinding4 implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dateText;

  /**
   * Declared as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final LinearLayout sectionTwo;

  /**
   * Declared as AppCompatTextView, unlike the other texts, so the view in the layout must have
   * that type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow field order, not bind's lookup order; the call at the end of bind must keep
   * them aligned by position.
   */
  private WebPageBinding4(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppBarLayout appBar,
      @NonNull TextView bodyText, @NonNull CardView cardView, @NonNull ImageView coverImage,
      @NonNull TextView dateText, @NonNull View headerView, @NonNull TextView footerText,
      @NonNull TextView linkText, @NonNull ImageView logoImage, @NonNull LinearLayout sectionOne,
      @NonNull LinearLayout sectionTwo, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.appBar = appBar;
    this.bodyText = bodyText;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.headerView = headerView;
    this.footerText = footerText;
    this.linkText = linkText;
    this.logoImage = logoImage;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the layout's root view; children are searched beneath it, never the root itself.
   */
  @NonNull
  public static WebPageBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so a break leaves the failing identifier for the error
      // message.
      id = 2131362063;
      // The app bar is checked first, so it is the view reported when the bar and its contents are
      // all absent.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362122;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362221;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131362222;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The collapsing toolbar layout is checked before the toolbar, which comes much later in the
      // order.
      id = 2131362397;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131362471;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = 2131363261;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131363295;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // A mismatch between CardView and the actual view type surfaces as ClassCastException here,
      // not as the missing-view error.
      id = 2131363513;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363545;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = 2131363576;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      // The order only changes which missing view is named; all 17 lookups must succeed for a
      // binding to be returned.
      id = 2131364240;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364369;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131364430;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = 2131364492;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = 2131364592;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The web view is checked last, so its absence is reported only when every other view
      // exists.
      id = 2131364850;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a CoordinatorLayout.
      return new WebPageBinding4((CoordinatorLayout) rootView, actionButton, appBar, bodyText,
          cardView, coverImage, dateText, headerView, footerText, linkText, logoImage, sectionOne,
          sectionTwo, subtitleText, titleText, toolbar, toolbarLayout, webView);
    }
    // Reached only through a break; resolves the last assigned id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
