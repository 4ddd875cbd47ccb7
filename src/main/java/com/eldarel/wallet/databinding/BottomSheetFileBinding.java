/*
 * Binds bottom_sheet_file, a LinearLayout root with three TextViews, a close MaterialButton and a
 * title TextView, to public fields. Both inflate overloads finish in bind, which finds the views
 * in the order tvGallery, tvFile, tvCamera, closeButton, title and builds the binding only when
 * all five exist. Otherwise it throws a NullPointerException whose message carries the resource
 * name of the first absent id.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class BottomSheetFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after its null checks, so a null argument cannot reach it.
   */
  private BottomSheetFileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGallery,
      @NonNull TextView tvFile, @NonNull TextView tvCamera, @NonNull MaterialButton closeButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.tvGallery = tvGallery;
    this.tvFile = tvFile;
    this.tvCamera = tvCamera;
    this.closeButton = closeButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind received, on every call.
    return rootView;
  }

  @NonNull
  public static BottomSheetFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, the root gets layout params from it even though it is not attached
    // yet.
    View root = inflater.inflate(R.layout.bottom_sheet_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tvFile;
      TextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A missing id is reported before a wrong root type, because the cast runs only after all
      // five lookups succeed.
      return new BottomSheetFileBinding((LinearLayout) rootView, tvGallery, tvFile, tvCamera,
          closeButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
