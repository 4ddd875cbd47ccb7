/*
 * Binds the layout_perk layout, a LinearLayout root holding a RecyclerView, a MaterialButton, a
 * nested LinearLayout and a TextView, all required. inflate builds the tree and passes the root to
 * bind. bind finds each child by ID and either returns the full holder or throws, naming the first
 * missing view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutPerkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPerks;

  @NonNull
  public final MaterialButton bSeeAll;

  @NonNull
  public final LinearLayout llPerks;

  @NonNull
  public final TextView tvFooter;

  private LayoutPerkBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPerks,
      @NonNull MaterialButton bSeeAll, @NonNull LinearLayout llPerks, @NonNull TextView tvFooter) {
    this.rootView = rootView;
    this.rvPerks = rvPerks;
    this.bSeeAll = bSeeAll;
    this.llPerks = llPerks;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives correct layout params. A true
    // attachToParent then relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_perk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order rvPerks, bSeeAll, llPerks, tvFooter. If bSeeAll and tvFooter are
    // both absent, the message names bSeeAll because the search stops there.
    missingId: {
      id = R.id.rvPerks;
      RecyclerView rvPerks = ViewBindings.findChildViewById(rootView, id);
      if (rvPerks == null) {
        break missingId;
      }

      id = R.id.bSeeAll;
      MaterialButton bSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (bSeeAll == null) {
        break missingId;
      }

      id = R.id.llPerks;
      LinearLayout llPerks = ViewBindings.findChildViewById(rootView, id);
      if (llPerks == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      // All four children are non-null here, and the cast requires the layout's root to be a
      // LinearLayout.
      return new LayoutPerkBinding((LinearLayout) rootView, rvPerks, bSeeAll, llPerks, tvFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
