/*
 * Holds typed references to the views of the activity_perks_detail_status layout: a RecyclerView,
 * two TextViews, an image and a footer view under a LinearLayout root. inflate builds the tree and
 * calls bind. bind finds the five children by id, casts the root and builds the binding, or throws
 * naming the first id it could not find. The binding sets no content or listeners of its own.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class ActivityPerksDetailStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * footer is typed as plain View, so any widget class with that id in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View footer;

  private ActivityPerksDetailStatusBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list, @NonNull TextView tvStatus, @NonNull TextView tvReason,
      @NonNull AppCompatImageView ivStatus, @NonNull View footer) {
    this.rootView = rootView;
    this.list = list;
    this.tvStatus = tvStatus;
    this.tvReason = tvReason;
    this.ivStatus = ivStatus;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPerksDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPerksDetailStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the third argument is false, the return value is the new root, which bind needs. The
    // parent, when present, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_perks_detail_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPerksDetailStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.footer;
      // findChildViewById returns null for an absent id instead of throwing, which is what the
      // null checks rely on.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // Arguments follow the field order, and the cast is the only check on the root's type.
      return new ActivityPerksDetailStatusBinding((LinearLayout) rootView, list, tvStatus, tvReason,
          ivStatus, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
