/*
 * Gives typed access to a screen with a ConstraintLayout root: an app bar, toolbar, images, icons,
 * a card, a stats row, a scroll view, a recycler view, a shimmer layout, and several text and
 * value views. It has no inflate method, so the caller must supply a view tree that is already
 * inflated. bind looks up all twenty-two views by id in declaration order and passes them to the
 * private constructor. It throws a NullPointerException naming the first id it cannot find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import io.supercharge.shimmerlayout.ShimmerLayout;

import app.R;

public final class ShimmerHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout root must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * imageOne and imageTwo come from ids header_image_one and header_image_two, so a search for
   * image_one will not find them.
   */
  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * contentLayout is found under R.id.header_content_layout and is a nested ConstraintLayout,
   * separate from the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final LinearLayout statsLayout;

  /**
   * scrollView is an androidx NestedScrollView. The layout must declare that class, not a plain
   * ScrollView, or the cast in bind fails.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * ShimmerLayout comes from the io.supercharge shimmerlayout library, so the layout must declare
   * that exact class for the cast in bind to succeed.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * This is the androidx.appcompat Toolbar. A platform android.widget.Toolbar under R.id.toolbar
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * valueOne to valueFour are AppCompatTextView, while titleText, subtitleText, captionText and
   * footerText are plain TextView. The casts in bind require the narrower type only for the value
   * fields.
   */
  @NonNull
  public final AppCompatTextView valueOne;

  @NonNull
  public final AppCompatTextView valueTwo;

  @NonNull
  public final AppCompatTextView valueThree;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final AppCompatTextView valueFour;

  @NonNull
  public final TextView footerText;

  /**
   * Twenty-three positional arguments. Several runs share a type, such as the three
   * AppCompatImageView icons, so bind must pass them in exactly this order.
   */
  private ShimmerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull LinearLayout statsLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerLayout shimmerLayout,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull AppCompatTextView valueOne, @NonNull AppCompatTextView valueTwo,
      @NonNull AppCompatTextView valueThree, @NonNull TextView captionText,
      @NonNull AppCompatTextView valueFour, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.statsLayout = statsLayout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.captionText = captionText;
    this.valueFour = valueFour;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory. With no inflate, the caller inflates the layout and passes its root here.
   */
  @NonNull
  public static ShimmerHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // First lookup. If app_bar is found but header_image_one is not, id is left at
      // R.id.header_image_one and the error names it.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header_image_one;
      AppCompatImageView imageOne =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.header_image_two;
      AppCompatImageView imageTwo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header_content_layout;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_one;
      AppCompatImageView iconOne =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      AppCompatImageView iconThree =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.stats_layout;
      LinearLayout statsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Looked up as header_recycler_view, not recycler_view.
      id = R.id.header_recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.header_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_one;
      AppCompatTextView valueOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      AppCompatTextView valueTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      AppCompatTextView valueThree =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // valueFour is looked up after captionText, following field order rather than grouping the
      // value views.
      id = R.id.value_four;
      AppCompatTextView valueFour =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeed. The root is cast to ConstraintLayout.
      return new ShimmerHeaderBinding((ConstraintLayout) rootView, appBar, imageOne, imageTwo,
          actionButton, contentLayout, cardView, iconOne, iconTwo, iconThree, statsLayout,
          scrollView, recyclerView, shimmerLayout, toolbar, titleText, subtitleText, valueOne,
          valueTwo, valueThree, captionText, valueFour, footerText);
    }
    // Reached only through a break, with id at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
