/*
 * Inflates fragment_transfer_point_scan and binds its LinearLayout root and ten child views,
 * covering text, buttons, a flash button, a permission placeholder, a toast view and a fragment
 * container, into final fields. inflate creates the tree and hands its root to bind. bind resolves
 * the ids one by one and either calls the private constructor or throws for the first id it cannot
 * find. The object holds only references to views of one inflated tree.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;
import com.eldarel.wallet.utils.view.AppToastView;
import com.google.android.material.button.MaterialButton;

public final class FragmentTransferPointScanBinding implements ViewBinding {
  /**
   * Root of the layout, returned as-is by getRoot; it is never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppToastView appToastView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final PermissionDeniedPlaceholderView vPermissionDenied;

  @NonNull
  public final AppCompatImageButton btFlash;

  /**
   * Only the container view is bound here; whatever fragment is placed inside it is handled
   * elsewhere.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Reachable only through bind, which guarantees that none of these eleven arguments is null.
   */
  private FragmentTransferPointScanBinding(@NonNull LinearLayout rootView,
      @NonNull AppToastView appToastView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull MaterialButton secondaryButton,
      @NonNull PermissionDeniedPlaceholderView vPermissionDenied,
      @NonNull AppCompatImageButton btFlash, @NonNull FragmentContainerView fragmentContainer,
      @NonNull MaterialButton button, @NonNull MaterialButton addButton,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.appToastView = appToastView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
    this.vPermissionDenied = vPermissionDenied;
    this.btFlash = btFlash;
    this.fragmentContainer = fragmentContainer;
    this.button = button;
    this.addButton = addButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransferPointScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, which equals calling the overload below
    // with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransferPointScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching manually afterwards keeps root equal to the layout's own
    // top view, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_transfer_point_scan, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransferPointScanBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.appToastView;
      // Only descendants of rootView's children are searched; the root itself cannot satisfy any
      // of these ids.
      AppToastView appToastView = ViewBindings.findChildViewById(rootView, id);
      if (appToastView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.vPermissionDenied;
      PermissionDeniedPlaceholderView vPermissionDenied =
          ViewBindings.findChildViewById(rootView, id);
      if (vPermissionDenied == null) {
        break missingId;
      }

      id = R.id.btFlash;
      AppCompatImageButton btFlash = ViewBindings.findChildViewById(rootView, id);
      if (btFlash == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Example: when all earlier views exist but R.id.button does not, id stays R.id.button,
      // addButton and imageView are never looked up, and the message ends with id/button.
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.addButton;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Reached only if all ten lookups returned a view; the cast to LinearLayout fails with
      // ClassCastException if the root is some other view type.
      return new FragmentTransferPointScanBinding((LinearLayout) rootView, appToastView, titleText,
          subtitleText, secondaryButton, vPermissionDenied, btFlash, fragmentContainer, button,
          addButton, imageView);
    }
    // Resolves the integer id stored at the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
