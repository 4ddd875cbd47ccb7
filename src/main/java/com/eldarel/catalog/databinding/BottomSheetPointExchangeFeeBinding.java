/*
 * Holds typed references to the views of the point-exchange fee bottom sheet layout. inflate
 * builds the layout and hands its root to bind. bind looks up each required child by id and
 * throws, naming the first one it cannot find. Every field is final once the binding is made.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.eldarel.wallet.common.widget.LoadingImageButton;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetPointExchangeFeeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final LoadingImageButton progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout llCustomFields;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private BottomSheetPointExchangeFeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialButton button, @NonNull Group groupContent,
      @NonNull LoadingImageButton progressBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView footerText, @NonNull LinearLayout llCustomFields) {
    this.rootView = rootView;
    this.icon = icon;
    this.button = button;
    this.groupContent = groupContent;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
    this.llCustomFields = llCustomFields;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetPointExchangeFeeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetPointExchangeFeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand here because inflate with attach set to true would return the
    // parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_point_exchange_fee, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetPointExchangeFeeBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the view that was missing.
    int id;
    // Lookups run in order, and the first null one breaks out, so the remaining ids are not tried.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LoadingImageButton progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.llCustomFields;
      LinearLayout llCustomFields = ViewBindings.findChildViewById(rootView, id);
      if (llCustomFields == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new BottomSheetPointExchangeFeeBinding((ConstraintLayout) rootView, icon, button,
          groupContent, progressBar, recyclerView, footerText, llCustomFields);
    }
    // getResourceName turns the id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
