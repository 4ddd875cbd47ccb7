/*
 * Binds an existing view tree with a ConstraintLayout root to ten typed children, including a tab
 * layout, a Toolbar and a ViewPager2. bind is the only entry point, so the caller inflates the
 * layout elsewhere. It searches for each child by id in a fixed order, builds the binding only if
 * all ten are found, and otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding2;

import android.view.View;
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
import com.eldarel.wallet.common.widget.AppTabLayout;

public final class TabbedPagerBinding2 implements ViewBinding {
  /**
   * Private and exposed through getRoot, whose ConstraintLayout return type matches the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this. logoImage, searchImage and menuImage share a type, so their order here
   * must match the call in bind or the wrong image view will be bound with no compile error.
   */
  private TabbedPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView searchImage,
      @NonNull AppCompatImageView menuImage, @NonNull ConstraintLayout container,
      @NonNull AppTabLayout tabLayout, @NonNull AppCompatTextView titleText,
      @NonNull Toolbar toolbar, @NonNull TextView subtitleText, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logoImage = logoImage;
    this.searchImage = searchImage;
    this.menuImage = menuImage;
    this.container = container;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without an inflate method, this needs a view that already contains every id listed below. A
   * missing one fails fast instead of leaving a null field.
   */
  @NonNull
  public static TabbedPagerBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each break leaves id holding the id that was just found missing, and the code after the
    // block runs only in that case.
    missingId: {
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo_image);
      if (logoImage == null) {
        id = R.id.logo_image;
        break missingId;
      }
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, R.id.search_image);
      if (searchImage == null) {
        id = R.id.search_image;
        break missingId;
      }
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, R.id.menu_image);
      if (menuImage == null) {
        id = R.id.menu_image;
        break missingId;
      }
      // Located by id below the root, so this is a nested ConstraintLayout separate from rootView
      // even though both share the type.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        id = R.id.title_text;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        id = R.id.subtitle_text;
        break missingId;
      }
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        id = R.id.view_pager;
        break missingId;
      }
      // The root cast comes after every lookup, so a wrong root type is reported as
      // ClassCastException, not as a missing view.
      return new TabbedPagerBinding2((ConstraintLayout) rootView, appBar, logoImage, searchImage,
          menuImage, container, tabLayout, titleText, toolbar, subtitleText, viewPager);
    }
    // Only one id is reported. If menu_image and view_pager are both missing, the message names
    // menu_image because it is searched first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
