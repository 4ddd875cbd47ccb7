/*
 * Gives typed access to the reward layout's inner LinearLayout list and its title TextView under a
 * LinearLayout root. bind checks both children, rewardList first. The two inflate overloads only
 * inflate the layout and hand the result to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class RewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a second LinearLayout, separate from the root; it is found by ID among the root's
   * descendants and is not the root itself.
   */
  @NonNull
  public final LinearLayout rewardList;

  @NonNull
  public final TextView titleText;

  private RewardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rewardList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.rewardList = rewardList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here only to build layout params for the root; the view
    // is not attached until the next step.
    View root = inflater.inflate(R.layout.reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rewardList;
      LinearLayout rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RewardBinding((LinearLayout) rootView, rewardList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
