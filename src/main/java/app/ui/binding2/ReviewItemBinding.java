/*
 * Binds a review item layout with a LinearLayout root that contains header, content and footer
 * rows, a rating bar with rating and count texts, several further text fields, three buttons, two
 * images, a constraint group and a divider. Only bind is offered, so the caller must obtain the
 * inflated root view elsewhere. bind resolves 28 children in a fixed order, stops at the first one
 * missing and throws a NullPointerException naming its resource. Once construction succeeds every
 * public field is final and non-null, so callers can use them without checks.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.willy.ratingbar.ScaleRatingBar;

public final class ReviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final AppCompatTextView dateText;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references together rather
   * than holding them as children.
   */
  @NonNull
  public final Group detailGroup;

  /**
   * A separate FrameLayout from container below; each is bound to its own id.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView commentText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final AppCompatTextView statusText;

  /**
   * Declared as a plain View, so the lookup accepts whatever view type carries that id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * Its declared type must match the view in the layout, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView extraText;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView authorText;

  /**
   * A LinearLayout distinct from the ConstraintLayout held in content.
   */
  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView summaryText;

  /**
   * Parameters follow field order, not bind's lookup order; arguments match by position, so any
   * change to this list must be mirrored in the call at the end of bind.
   */
  private ReviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull AppCompatImageButton backButton,
      @NonNull AppCompatImageButton closeButton, @NonNull ConstraintLayout content,
      @NonNull LinearLayout contentRow, @NonNull AppCompatTextView dateText,
      @NonNull Group detailGroup, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout footerRow, @NonNull AppCompatImageView imageView,
      @NonNull ImageView iconView, @NonNull AppCompatTextView commentText,
      @NonNull FrameLayout container, @NonNull LinearLayout headerRow,
      @NonNull AppCompatTextView statusText, @NonNull View divider,
      @NonNull AppCompatTextView countText, @NonNull AppCompatTextView ratingText,
      @NonNull AppCompatTextView timeText, @NonNull ScaleRatingBar ratingBar,
      @NonNull AppCompatTextView extraText,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView tagText,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView authorText,
      @NonNull LinearLayout content2, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView summaryText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.content = content;
    this.contentRow = contentRow;
    this.dateText = dateText;
    this.detailGroup = detailGroup;
    this.frameContainer = frameContainer;
    this.footerRow = footerRow;
    this.imageView = imageView;
    this.iconView = iconView;
    this.commentText = commentText;
    this.container = container;
    this.headerRow = headerRow;
    this.statusText = statusText;
    this.divider = divider;
    this.countText = countText;
    this.ratingText = ratingText;
    this.timeText = timeText;
    this.ratingBar = ratingBar;
    this.extraText = extraText;
    this.nameText = nameText;
    this.tagText = tagText;
    this.priceText = priceText;
    this.authorText = authorText;
    this.content2 = content2;
    this.titleText = titleText;
    this.summaryText = summaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of this item's layout. The root itself is never searched, only the views
   * beneath it.
   */
  @NonNull
  public static ReviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Every step assigns id before its lookup, so a break leaves the failing identifier in id
      // for the error message.
      id = 2131362101;
      // findChildViewById is generic, so the result is cast to the declared type at assignment; a
      // view of another type under this id throws ClassCastException instead of breaking out.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362119;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131362121;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = 2131362212;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131362615;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131362832;
      Group detailGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailGroup == null) {
        break missingId;
      }

      id = 2131362972;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363230;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Being a plain View, this lookup fails only when no view with the id exists.
      id = 2131363379;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // contentRow is checked before footerRow; the order only decides which view is reported when
      // several are missing.
      id = 2131363461;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = 2131363428;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = 2131363481;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = 2131363513;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The rating bar lookup sits between the layout rows and the text fields, so a missing row
      // is reported ahead of it.
      id = 2131363844;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131364661;
      AppCompatTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = 2131364662;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131364328;
      AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131364666;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131364437;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = 2131364708;
      AppCompatTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = 2131364503;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // From here on each text lookup is reached only if all earlier views were found.
      id = 2131364584;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131364734;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364735;
      AppCompatTextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = 2131364736;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364737;
      AppCompatTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // The two content containers come last, so a layout that lacks them fails only after every
      // text field has been found.
      id = 2131364823;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131364832;
      LinearLayout content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order
      // above.
      return new ReviewItemBinding((LinearLayout) rootView, actionButton, backButton, closeButton,
          content, contentRow, dateText, detailGroup, frameContainer, footerRow, imageView,
          iconView, commentText, container, headerRow, statusText, divider, countText, ratingText,
          timeText, ratingBar, extraText, nameText, tagText, priceText, authorText,
          content2, titleText, summaryText);
    }
    // Reached only through a break; turns the last assigned id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
