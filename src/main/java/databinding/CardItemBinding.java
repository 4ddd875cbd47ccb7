/*
 * Binds a card_item tree, whose root must be a RelativeLayout, to its store image, five text views
 * and a LinearLayout. inflate creates the tree, optionally adds it to a parent, then defers to
 * bind. bind resolves each view by ID beneath the root and throws on the first one absent. The
 * instance keeps only these final references, set once in the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivStore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvOpenHour;

  @NonNull
  public final TextView tvClosed;

  /**
   * Held as a LinearLayout, so callers can change its children or orientation without a cast.
   */
  @NonNull
  public final LinearLayout lytOperatingInfo;

  private CardItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivStore,
      @NonNull TextView tvName, @NonNull TextView tvAddress, @NonNull TextView tvDistance,
      @NonNull TextView tvOpenHour, @NonNull TextView tvClosed,
      @NonNull LinearLayout lytOperatingInfo) {
    this.rootView = rootView;
    this.ivStore = ivStore;
    this.tvName = tvName;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvOpenHour = tvOpenHour;
    this.tvClosed = tvClosed;
    this.lytOperatingInfo = lytOperatingInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, and the parent only supplies layout parameters. A
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order. A break skips the rest and the constructor and leaves
    // id on the failing ID, so a missing tvClosed is reported even if lytOperatingInfo is missing
    // too.
    missingId: {
      id = R.id.ivStore;
      AppCompatImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvOpenHour;
      TextView tvOpenHour = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenHour == null) {
        break missingId;
      }

      id = R.id.tvClosed;
      TextView tvClosed = ViewBindings.findChildViewById(rootView, id);
      if (tvClosed == null) {
        break missingId;
      }

      id = R.id.lytOperatingInfo;
      LinearLayout lytOperatingInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytOperatingInfo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout. Any other root throws
      // ClassCastException here, although every child was found.
      return new CardItemBinding((RelativeLayout) rootView, ivStore, tvName, tvAddress, tvDistance,
          tvOpenHour, tvClosed, lytOperatingInfo);
    }
    // getResourceName gives the package:type/name form of the ID, so the message shows the view's
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
