/*
 * Binds the bottom_sheet_welcome layout. inflate creates the tree, and bind takes the title,
 * description, content container and close button from under the root, throwing if any is absent.
 * The root and the four view fields are fixed at construction. The constructor is private, so bind
 * is the only path that creates an instance.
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

public final class BottomSheetWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final MaterialButton closeButton;

  private BottomSheetWelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView description, @NonNull LinearLayout contentContainer,
      @NonNull MaterialButton closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.contentContainer = contentContainer;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is created without attaching, so the addView below is the only attachment. If
    // parent is null while attachToParent is true, that call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in field order, title first. The first one missing stops the search, and
    // its resource name, in the package:type/entry form from getResourceName, goes into the
    // exception message.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root class throws
      // ClassCastException here, even after all four children were found.
      return new BottomSheetWelcomeBinding((LinearLayout) rootView, title, description,
          contentContainer, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
