/*
 * Gives typed access to the fragment_shop_voucher_list layout: a ConstraintLayout root with a
 * Group, a Toolbar, a TextInputEditText, a SwipeRefreshLayout and a RecyclerView named resultList.
 * inflate creates the view tree and hands the root to bind, which finds each of the five children
 * by id and builds the instance only when all are present. On the first missing child bind throws,
 * naming that child's resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentShopVoucherListBinding implements ViewBinding {
  /**
   * Layout root; bind casts the given view to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmptyState;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound from R.id.et_search; its type is the Material TextInputEditText, not a plain EditText.
   */
  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView resultList;

  /**
   * Private; only bind creates instances, and only after checking all five children against null.
   */
  private FragmentShopVoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmptyState, @NonNull Toolbar toolbar, @NonNull TextInputEditText etSearch,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.groupEmptyState = groupEmptyState;
    this.toolbar = toolbar;
    this.etSearch = etSearch;
    this.swipeRefresh = swipeRefresh;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is what bind receives; parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_shop_voucher_list, parent, false);
    // With attachToParent true, a null parent leads to a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopVoucherListBinding bind(@NonNull View rootView) {
    int id;
    // groupEmptyState is checked first, so if it and any later child are both absent, the error
    // names groupEmptyState.
    missingId: {
      id = R.id.groupEmptyState;
      Group groupEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentShopVoucherListBinding((ConstraintLayout) rootView, groupEmptyState,
          toolbar, etSearch, swipeRefresh, resultList);
    }
    // The id left by the failed lookup becomes a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
