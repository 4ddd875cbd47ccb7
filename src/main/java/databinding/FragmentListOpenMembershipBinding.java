/*
 * Binds the open-membership list screen: a list, a swipe-to-refresh container, two shimmer
 * placeholders, and error and empty-state panels with a title, subtitle and retry button. inflate
 * builds the layout and hands its root to bind. Bind resolves all nine child ids in a fixed order
 * and builds the binding only when each one is present. A missing view aborts the whole bind with
 * a NullPointerException naming that view's id, so no partly filled binding is returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentListOpenMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All view fields are final and set once in the private constructor, so instances come only from
   * bind or inflate and refer to views of the one hierarchy passed to bind.
   */
  @NonNull
  public final RecyclerView rvPrireTra;

  @NonNull
  public final LinearLayout lytErrorRequest;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout llEmptyState;

  @NonNull
  public final ShimmerLayout shimmerList;

  private FragmentListOpenMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPrireTra, @NonNull LinearLayout lytErrorRequest,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ShimmerLayout shimmer,
      @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull MaterialButton btnRetry,
      @NonNull LinearLayout llEmptyState, @NonNull ShimmerLayout shimmerList) {
    this.rootView = rootView;
    this.rvPrireTra = rvPrireTra;
    this.lytErrorRequest = lytErrorRequest;
    this.swipeRefresh = swipeRefresh;
    this.shimmer = shimmer;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnRetry = btnRetry;
    this.llEmptyState = llEmptyState;
    this.shimmerList = shimmerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListOpenMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOpenMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the return value for bind. When
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_list_open_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOpenMembershipBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first null. Because id is updated
    // before each search, after a break it names exactly the view that was missing. With
    // rvPrireTra and lytErrorRequest present but swipeRefresh absent, the exception reports
    // swipeRefresh and the remaining six ids are not searched.
    missingId: {
      id = R.id.rvPrireTra;
      RecyclerView rvPrireTra = ViewBindings.findChildViewById(rootView, id);
      if (rvPrireTra == null) {
        break missingId;
      }

      id = R.id.lytErrorRequest;
      LinearLayout lytErrorRequest = ViewBindings.findChildViewById(rootView, id);
      if (lytErrorRequest == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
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

      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.llEmptyState;
      LinearLayout llEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyState == null) {
        break missingId;
      }

      id = R.id.shimmerList;
      ShimmerLayout shimmerList = ViewBindings.findChildViewById(rootView, id);
      if (shimmerList == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind accepts only a root of that type; any other root view
      // throws ClassCastException even when all nine children are found.
      return new FragmentListOpenMembershipBinding((LinearLayout) rootView, rvPrireTra,
          lytErrorRequest, swipeRefresh, shimmer, tvTitle, tvSubtitle, btnRetry, llEmptyState,
          shimmerList);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message
    // identifies the absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
