/*
 * Binds a card layout with a LinearLayout root to seven child views: a TiltedCardBackgroundLayout,
 * three TextViews, an AppCompatImageView, a MaterialButton and an inner LinearLayout. Both inflate
 * overloads end in bind, which resolves each child by ID in field order and passes them, with the
 * cast root, to the private constructor. The first child not found stops the sequence and throws a
 * NullPointerException with that ID's resource name, so each public field of a returned binding is
 * non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.ui.home.wallet.util.TiltedCardBackgroundLayout;
import com.google.android.material.button.MaterialButton;

public final class CardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TiltedCardBackgroundLayout, so the layout must declare that class, or a subclass,
   * under the ID cardView.
   */
  @NonNull
  public final TiltedCardBackgroundLayout cardView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final MaterialButton showOptionButton;

  /**
   * A child LinearLayout found by the ID itemView. It is distinct from rootView, which is reached
   * only through getRoot.
   */
  @NonNull
  public final LinearLayout itemView;

  private CardBinding(@NonNull LinearLayout rootView, @NonNull TiltedCardBackgroundLayout cardView,
      @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull AppCompatImageView ivCard,
      @NonNull TextView tvStatus, @NonNull MaterialButton showOptionButton,
      @NonNull LinearLayout itemView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.ivCard = ivCard;
    this.tvStatus = tvStatus;
    this.showOptionButton = showOptionButton;
    this.itemView = itemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root itself goes to bind. It is attached below only when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    // If, for example, ivCard is missing, the three earlier lookups succeed, id is left at
    // R.id.ivCard, and the break skips tvStatus, showOptionButton and itemView.
    missingId: {
      id = R.id.cardView;
      TiltedCardBackgroundLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.showOptionButton;
      MaterialButton showOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (showOptionButton == null) {
        break missingId;
      }

      id = R.id.itemView;
      LinearLayout itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new CardBinding((LinearLayout) rootView, cardView, tvTitle, tvSubtitle, ivCard,
          tvStatus, showOptionButton, itemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
