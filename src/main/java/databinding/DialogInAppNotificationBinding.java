/*
 * Binds the dialog_in_app_notification tree: a LinearLayout root holding three image views, a text
 * view, a MaterialCardView, a loading LinearLayout and three views held only as View. inflate
 * creates the tree and hands it to bind. bind looks up all nine children in order and builds the
 * binding only when every one is present; otherwise it throws a NullPointerException naming the
 * first absent ID.
 */
package databinding;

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
import com.google.android.material.card.MaterialCardView;

public final class DialogInAppNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatImageView imageTwo;

  /**
   * duration, interpolator and dimensionRatio are typed as plain View. bind accepts any view class
   * under those IDs, and callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View duration;

  @NonNull
  public final TextView repeatCount;

  @NonNull
  public final View interpolator;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Held as a MaterialCardView, so card properties such as corner radius and stroke can be set on
   * it directly.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final View dimensionRatio;

  @NonNull
  public final LinearLayout lytLoading;

  private DialogInAppNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageTwo,
      @NonNull View duration, @NonNull TextView repeatCount, @NonNull View interpolator,
      @NonNull AppCompatImageView ivClose, @NonNull MaterialCardView cardView,
      @NonNull View dimensionRatio, @NonNull LinearLayout lytLoading) {
    this.rootView = rootView;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.duration = duration;
    this.repeatCount = repeatCount;
    this.interpolator = interpolator;
    this.ivClose = ivClose;
    this.cardView = cardView;
    this.dimensionRatio = dimensionRatio;
    this.lytLoading = lytLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInAppNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInAppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. attachToParent true adds the root afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_in_app_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInAppNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // image_three is looked up before image_two, so if both are absent the exception names
      // image_three.
      id = R.id.image_three;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.duration;
      // A plain View lookup matches whatever view carries this ID, so no class check happens for
      // it.
      View duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.repeatCount;
      TextView repeatCount = ViewBindings.findChildViewById(rootView, id);
      if (repeatCount == null) {
        break missingId;
      }

      id = R.id.interpolator;
      View interpolator = ViewBindings.findChildViewById(rootView, id);
      if (interpolator == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.dimensionRatio;
      View dimensionRatio = ViewBindings.findChildViewById(rootView, id);
      if (dimensionRatio == null) {
        break missingId;
      }

      id = R.id.lytLoading;
      LinearLayout lytLoading = ViewBindings.findChildViewById(rootView, id);
      if (lytLoading == null) {
        break missingId;
      }

      // Every child was found, but the cast still throws ClassCastException if the root is not a
      // LinearLayout.
      return new DialogInAppNotificationBinding((LinearLayout) rootView, imageThree, imageTwo,
          duration, repeatCount, interpolator, ivClose, cardView, dimensionRatio, lytLoading);
    }
    // id still holds the ID whose lookup failed, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
