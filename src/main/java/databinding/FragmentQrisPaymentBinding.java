/*
 * Gives typed access to the fragment_qris_payment layout: its root LinearLayout and nine required
 * children, namely four TextViews, two LinearLayout containers, a RecyclerView, a
 * SwipeRefreshLayout and a MaterialButton. Both inflate overloads build the view tree and hand its
 * root to bind, and bind can also be called directly on a view that already holds this layout.
 * bind looks up every child and creates the object only when all nine are found, otherwise it
 * throws, so no public field is ever null.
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

public final class FragmentQrisPaymentBinding implements ViewBinding {
  /**
   * Top view of the layout, cast to LinearLayout in bind and handed out unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final LinearLayout containerSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout containerFirst;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; the constructor only stores the references.
   */
  private FragmentQrisPaymentBinding(@NonNull LinearLayout rootView, @NonNull TextView textSecond,
      @NonNull TextView textSeventh, @NonNull TextView textSixth, @NonNull TextView textFifth,
      @NonNull LinearLayout containerSecond, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialButton actionButton,
      @NonNull LinearLayout containerFirst) {
    this.rootView = rootView;
    this.textSecond = textSecond;
    this.textSeventh = textSeventh;
    this.textSixth = textSixth;
    this.textFifth = textFifth;
    this.containerSecond = containerSecond;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.actionButton = actionButton;
    this.containerFirst = containerFirst;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static FragmentQrisPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrisPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build the root's layout params
    // from parent while still returning the inflated root itself rather than parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_qris_payment, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrisPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view, and the lookup order decides which one is reported. For example, if textSecond and
    // textSeventh are found but textSixth is not, the block exits with id equal to R.id.textSixth.
    missingId: {
      id = R.id.textSecond;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.textSeventh;
      TextView textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = R.id.textSixth;
      TextView textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = R.id.textFifth;
      TextView textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = R.id.containerSecond;
      LinearLayout containerSecond = ViewBindings.findChildViewById(rootView, id);
      if (containerSecond == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.containerFirst;
      LinearLayout containerFirst = ViewBindings.findChildViewById(rootView, id);
      if (containerFirst == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentQrisPaymentBinding((LinearLayout) rootView, textSecond, textSeventh,
          textSixth, textFifth, containerSecond, recyclerView, refreshLayout, actionButton,
          containerFirst);
    }
    // getResourceName turns the numeric id into a readable package:id/name string, so the example
    // above gives a message ending in id/textSixth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
