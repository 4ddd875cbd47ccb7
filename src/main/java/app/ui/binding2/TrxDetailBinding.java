/*
 * Binds the transaction detail layout: a Toolbar, a title TextView, a ShimmerLayout and an inner
 * LinearLayout container, all under a LinearLayout root. Either inflate overload inflates the
 * layout and calls bind. bind checks the four children in the order the fields are declared and
 * fails with the first missing ID. The returned object only holds the views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class TrxDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the AndroidX Toolbar, so a framework android.widget.Toolbar with this ID would fail
   * the assignment in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final LinearLayout container;

  private TrxDetailBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView title, @NonNull ShimmerLayout shimmerLayout,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.title = title;
    this.shimmerLayout = shimmerLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrxDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrxDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attaching is left to the following check, so the parent
    // is used here only for layout params.
    View root = inflater.inflate(R.layout.trx_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrxDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every check uses this same labeled block, so a new view needs id assigned before its lookup;
    // without that assignment the message would name the previous ID.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast needs the root of the layout to be a LinearLayout; otherwise bind ends in a
      // ClassCastException rather than the missing-view exception.
      return new TrxDetailBinding((LinearLayout) rootView, toolbar, title, shimmerLayout,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
