/*
 * Binds the item_perk layout, a LinearLayout root holding one image and three TextViews, all
 * required. The inflate overloads create the tree and call bind. bind looks up each child by ID in
 * field order and builds the holder only when all four are present.
 */
package app.ui.binding2;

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

public final class ItemPerkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvLevelInfo;

  private ItemPerkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivImage,
      @NonNull TextView tvName, @NonNull TextView tvExpiry, @NonNull TextView tvLevelInfo) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvName = tvName;
    this.tvExpiry = tvExpiry;
    this.tvLevelInfo = tvLevelInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPerkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPerkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so the root is created with the parent's
    // layout params but attached only by the addView call below.
    View root = inflater.inflate(R.layout.item_perk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPerkBinding bind(@NonNull View rootView) {
    int id;
    // The first null among ivImage, tvName, tvExpiry and tvLevelInfo ends the search. If tvExpiry
    // is the first one missing, id holds its ID and tvLevelInfo is never looked up.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvLevelInfo;
      TextView tvLevelInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfo == null) {
        break missingId;
      }

      return new ItemPerkBinding((LinearLayout) rootView, ivImage, tvName, tvExpiry, tvLevelInfo);
    }
    // The failed ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
