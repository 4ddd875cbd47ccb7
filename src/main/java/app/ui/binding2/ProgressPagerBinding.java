/*
 * Binds the view_progresspager layout to ten typed child views and its ConstraintLayout root.
 * inflate builds the hierarchy, attaches it only on request, and hands the root to bind. bind
 * searches for each child by id in a fixed order and builds the binding only when all ten are
 * present. The first missing id ends the search with a NullPointerException carrying that id's
 * resource name.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.wallet.common.widget.AppTabLayout;

public final class ProgressPagerBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot, whose covariant ConstraintLayout return type spares
   * callers a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Reached only from bind, after every child has been found. The argument order must match the
   * field order here, because textOne and textTwo share a type and a swap would compile silently.
   */
  private ProgressPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView iconImage,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppTabLayout tabLayout,
      @NonNull AppCompatTextView titleText, @NonNull Toolbar toolbar, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses the parent for layout params,
    // and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_progresspager, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressPagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Leaving the block by break means a lookup failed, and id then holds that view's id. Falling
    // off the end cannot happen, because the block ends in a return.
    missingId: {
      // Order decides which id is reported when several are absent. For example, if app_bar and
      // content_layout are both missing, only app_bar appears in the message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
      if (appBar == null) {
        id = R.id.app_bar;
        break missingId;
      }
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_image);
      if (iconImage == null) {
        id = R.id.icon_image;
        break missingId;
      }
      ContentLoadingProgressBar progressBar =
          ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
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
      TextView textOne = ViewBindings.findChildViewById(rootView, R.id.text_one);
      if (textOne == null) {
        id = R.id.text_one;
        break missingId;
      }
      TextView textTwo = ViewBindings.findChildViewById(rootView, R.id.text_two);
      if (textTwo == null) {
        id = R.id.text_two;
        break missingId;
      }
      // The id, progress_view_pager, differs from the field name, so renaming the id in the layout
      // means changing both the lookup and the reported id here.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.progress_view_pager);
      if (viewPager == null) {
        id = R.id.progress_view_pager;
        break missingId;
      }
      // The root is cast only once all ten children exist, so a root that is not a
      // ConstraintLayout fails with ClassCastException, not with the missing-view message.
      return new ProgressPagerBinding((ConstraintLayout) rootView, appBar, contentLayout, iconImage,
          progressBar, tabLayout, titleText, toolbar, textOne, textTwo, viewPager);
    }
    // Turns the numeric id into its package:id/name string so the exception shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
