/*
 * Wraps the fragment_wallet_card_list layout's LinearLayout root and exposes four required
 * children: a RecyclerView, a SwipeRefreshLayout, a MaterialCardView and a TextView. inflate
 * creates the tree and defers to bind. bind checks every child in order and builds the holder only
 * when all of them are present.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentWalletCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialCardView lyEmptyCard;

  @NonNull
  public final TextView tvSubtitleEmptyCard;

  private FragmentWalletCardListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull MaterialCardView lyEmptyCard, @NonNull TextView tvSubtitleEmptyCard) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.lyEmptyCard = lyEmptyCard;
    this.tvSubtitleEmptyCard = tvSubtitleEmptyCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The optional addView below then does the attaching, so a null parent is only allowed when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_wallet_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletCardListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: recyclerView, swipeRefresh, lyEmptyCard, then
    // tvSubtitleEmptyCard. The first null breaks out, so if both lyEmptyCard and
    // tvSubtitleEmptyCard are absent, only lyEmptyCard is reported.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.lyEmptyCard;
      MaterialCardView lyEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyCard == null) {
        break missingId;
      }

      id = R.id.tvSubtitleEmptyCard;
      TextView tvSubtitleEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleEmptyCard == null) {
        break missingId;
      }

      return new FragmentWalletCardListBinding((LinearLayout) rootView, recyclerView, swipeRefresh,
          lyEmptyCard, tvSubtitleEmptyCard);
    }
    // The failed ID is turned into its resource name so the exception shows which view the layout
    // lacks rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
