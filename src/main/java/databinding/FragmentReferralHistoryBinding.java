/*
 * Gives typed access to the fragment_referral_history layout: a LinearLayout root with a
 * SwipeRefreshLayout, a RecyclerView, a MaterialButton and a LinearLayout named llEmptyState.
 * inflate builds the view tree and passes it to bind, which checks that all four children exist
 * before creating the object. If any child is missing, bind throws instead of returning a partly
 * filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentReferralHistoryBinding implements ViewBinding {
  /**
   * Top view of the layout; getRoot returns this same reference each time.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final MaterialButton btnShareMore;

  @NonNull
  public final LinearLayout llEmptyState;

  /**
   * Private; arguments arrive from bind already checked against null.
   */
  private FragmentReferralHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvPayment,
      @NonNull MaterialButton btnShareMore, @NonNull LinearLayout llEmptyState) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rvPayment = rvPayment;
    this.btnShareMore = btnShareMore;
    this.llEmptyState = llEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument inflate with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentReferralHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflater so the returned view is the layout's root; attaching,
    // when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_referral_history, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search so that, after a break, it names the view that was not
    // found; with swipeRefresh present and rvPayment absent, id ends as R.id.rvPayment.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rvPayment;
      RecyclerView rvPayment = ViewBindings.findChildViewById(rootView, id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.btnShareMore;
      MaterialButton btnShareMore = ViewBindings.findChildViewById(rootView, id);
      if (btnShareMore == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind was given some other root type.
      return new FragmentReferralHistoryBinding((LinearLayout) rootView, swipeRefresh, rvPayment,
          btnShareMore, llEmptyState);
    }
    // The message carries the resource name of the missing id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
