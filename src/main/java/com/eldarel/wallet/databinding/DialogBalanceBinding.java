/*
 * Binds the dialog_balance layout to typed fields for a balance text, a title text and a
 * RecyclerView list. inflate creates the tree from the resource, and bind checks the three
 * children in order, throwing if any is absent. A constructed binding therefore never holds a
 * missing view.
 */
package com.eldarel.wallet.databinding;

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

public final class DialogBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id balance_text, not balanceText, so a missing-view message names
   * balance_text.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView balanceList;

  private DialogBalanceBinding(@NonNull LinearLayout rootView, @NonNull TextView balanceText,
      @NonNull TextView titleText, @NonNull RecyclerView balanceList) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.titleText = titleText;
    this.balanceList = balanceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, and addView is called only when asked, so there is a
    // single attachment path. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.balanceList;
      RecyclerView balanceList = ViewBindings.findChildViewById(rootView, id);
      if (balanceList == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new DialogBalanceBinding((LinearLayout) rootView, balanceText, titleText, balanceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
