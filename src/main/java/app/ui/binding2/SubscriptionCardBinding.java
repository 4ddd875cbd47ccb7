/*
 * Inflates the subscription_card layout, whose root is a CardView, or wraps one already built. It
 * resolves a MaterialButton, a ConstraintLayout body, an AppCompatImageView, a
 * SubscriptionStatusLayout and three TextViews. The cardView field is the root itself rather than
 * a looked-up child, so cardView and getRoot return the same object. inflate needs a non-null
 * parent and delegates to bind, which throws a NullPointerException naming the first of seven ids
 * it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.SubscriptionStatusLayout;

public final class SubscriptionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final SubscriptionStatusLayout statusLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private SubscriptionCardBinding(@NonNull CardView rootView,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout bodyLayout,
      @NonNull CardView cardView, @NonNull AppCompatImageView statusIcon,
      @NonNull SubscriptionStatusLayout statusLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.bodyLayout = bodyLayout;
    this.cardView = cardView;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card rather than parent, while parent
    // still shapes the card's layout params. Attaching is left to the attachToParent flag.
    View root = inflater.inflate(R.layout.subscription_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // All seven lookups share one exit. For example, when status_layout is missing, id holds
    // status_layout at the break, and first_text through third_text are skipped.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // bodyLayout is filled from the card_body id.
      id = R.id.card_body;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      // The root itself is used here, with no lookup and no id. A root that is not a CardView
      // throws ClassCastException at this point, after action_button and card_body have already
      // been found.
      CardView cardView = (CardView) rootView;

      id = R.id.status_icon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      SubscriptionStatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and it is the same object passed as cardView.
      return new SubscriptionCardBinding((CardView) rootView, actionButton, bodyLayout, cardView,
          statusIcon, statusLayout, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
