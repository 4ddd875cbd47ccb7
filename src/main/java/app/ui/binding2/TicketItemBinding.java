/*
 * Binds a view tree rooted at a ConstraintLayout to fourteen required children: a Barrier and a
 * Guideline, top and bottom ConstraintLayouts, a CardView, a TicketView, two AppCompatImageViews
 * and six text views. bind looks them up in a fixed order and throws a NullPointerException naming
 * the first one that is absent; otherwise it casts the root and passes all fourteen to the private
 * constructor. The caller provides the inflated root, since there is no inflate method. The field
 * declaration order, the constructor parameter order and the lookup order are not all the same, so
 * changes must be matched by name.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vipulasri.ticketview.TicketView;

public final class TicketItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that are still View subclasses, so bind
   * requires them by id and throws if they are missing, like any visible child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView card;

  @NonNull
  public final Guideline guideline;

  /**
   * One of two AppCompatImageView fields: this one comes from the ticket_image id, while ivImage
   * comes from its own ivImage id.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TicketView ticket;

  @NonNull
  public final AppCompatTextView date;

  /**
   * price is filled from the title id, not a price id, while the title field uses ticket_title;
   * renaming either id in the layout moves the lookup to a different view.
   */
  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView subtitle;

  /**
   * title is a plain TextView while subtitle, price and date are AppCompatTextView, so the view
   * with ticket_title may be any TextView.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvStatusVoucher;

  /**
   * Parameter order differs from field declaration order, and title, subtitle, price and date all
   * accept TextView, so swapped arguments in bind would still compile.
   */
  private TicketItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier barrier,
      @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull CardView card, @NonNull Guideline guideline, @NonNull AppCompatImageView image,
      @NonNull TicketView ticket, @NonNull TextView title, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView date,
          @NonNull AppCompatImageView ivImage, @NonNull TextView tvExpiredDate,
          @NonNull TextView tvStatusVoucher) {
    this.rootLayout = rootLayout;
    this.barrier = barrier;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.card = card;
    this.guideline = guideline;
    this.image = image;
    this.ticket = ticket;
    this.title = title;
    this.subtitle = subtitle;
    this.price = price;
    this.date = date;
    this.ivImage = ivImage;
    this.tvExpiredDate = tvExpiredDate;
    this.tvStatusVoucher = tvStatusVoucher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind cast from rootView.
    return rootLayout;
  }

  @NonNull
  public static TicketItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Each null lookup breaks out of this block to reach the throw, with id naming that view.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The local image variable is bound to ticket_image; the constructor stores it in the image
      // field.
      id = R.id.ticket_image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ticket;
      TicketView ticket = (TicketView) ViewBindings.findChildViewById(rootView, id);
      if (ticket == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ticket_subtitle;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Uses the title id for the price field; the TextView lookup for the title field above used
      // ticket_title.
      id = R.id.title;
      AppCompatTextView price = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.date;
      AppCompatTextView date = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The last three lookups rely on the generic return type of findChildViewById instead of an
      // explicit cast; a view of another class still throws ClassCastException at the assignment.
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvStatusVoucher;
      TextView tvStatusVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusVoucher == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all fourteen lookups succeeded; arguments follow
      // the constructor's parameter order, not the field order.
      return new TicketItemBinding((ConstraintLayout) rootView, barrier, topLayout, bottomLayout,
          card, guideline, image, ticket, title, subtitle, price, date,
              ivImage, tvExpiredDate, tvStatusVoucher);
    }
    // If, for example, every view up to date exists but ivImage does not, the ivImage name is
    // reported and the last two lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
