/*
 * Gives typed access to the item_challenge layout: a LinearLayout root holding a MaterialButton,
 * six TextViews and two AppCompatImageViews. inflate builds the view tree and passes its root to
 * bind; bind looks up all nine children by id and returns a binding only when every one exists,
 * otherwise it throws an exception naming the first missing id. The fields are final, so a binding
 * stays tied to the single view tree it was created from.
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
import com.google.android.material.button.MaterialButton;

public final class ItemChallengeBinding implements ViewBinding {
  /**
   * The item's top view, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatImageView ivChallenge;

  @NonNull
  public final TextView tvRewards;

  @NonNull
  public final TextView tvDate;

  /**
   * Declared as TextView, as is gDate below, so lookups for these ids must find TextViews.
   */
  @NonNull
  public final TextView gStatus;

  @NonNull
  public final TextView gDate;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private; bind supplies nine children that have each been checked against null.
   */
  private ItemChallengeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull TextView tvTitle, @NonNull AppCompatImageView ivChallenge,
      @NonNull TextView tvRewards, @NonNull TextView tvDate, @NonNull TextView gStatus,
      @NonNull TextView gDate, @NonNull AppCompatImageView ivStatus, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvTitle = tvTitle;
    this.ivChallenge = ivChallenge;
    this.tvRewards = tvRewards;
    this.tvDate = tvDate;
    this.gStatus = gStatus;
    this.gDate = gDate;
    this.ivStatus = ivStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params built for parent while
    // still returning the inflated root, which is what bind expects.
    View root = inflater.inflate(R.layout.item_challenge, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChallengeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the missing view. For example, if
    // btnAction, tvTitle and ivChallenge are found but tvRewards is not, the block exits with id
    // equal to R.id.tvRewards.
    missingId: {
      id = R.id.btnAction;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivChallenge;
      AppCompatImageView ivChallenge = ViewBindings.findChildViewById(rootView, id);
      if (ivChallenge == null) {
        break missingId;
      }

      id = R.id.tvRewards;
      TextView tvRewards = ViewBindings.findChildViewById(rootView, id);
      if (tvRewards == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.gStatus;
      TextView gStatus = ViewBindings.findChildViewById(rootView, id);
      if (gStatus == null) {
        break missingId;
      }

      id = R.id.gDate;
      TextView gDate = ViewBindings.findChildViewById(rootView, id);
      if (gDate == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ItemChallengeBinding((LinearLayout) rootView, btnAction, tvTitle, ivChallenge,
          tvRewards, tvDate, gStatus, gDate, ivStatus, tvStatus);
    }
    // Converts the leftover id into a package:id/name string, such as one ending in id/tvRewards,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
