/*
 * Binds fragment_scan_qris to an object exposing three text views, an action button, a flash
 * button, a permission-denied placeholder, a toast view and a floating action button. Unlike a
 * LinearLayout root, this layout's root is a NestedScrollView. inflate builds the tree and passes
 * its root to bind, which finds the eight children by ID in order and returns them with the root.
 * The first ID that cannot be found ends the search with a NullPointerException carrying its
 * resource name.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;
import com.eldarel.wallet.utils.view.AppToastView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentScanQrisBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns that type and the cast in bind requires it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final PermissionDeniedPlaceholderView vPermissionDenied;

  @NonNull
  public final AppCompatImageButton btFlash;

  /**
   * AppToastView comes from the app's utils.view package, and this class only stores the
   * reference.
   */
  @NonNull
  public final AppToastView appToastView;

  @NonNull
  public final FloatingActionButton fabPrimary;

  /**
   * Takes the eight children in the order bind passes them. The three TextViews share a type, so
   * their positions must match the fields they are assigned to.
   */
  private FragmentScanQrisBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull TextView titleText,
      @NonNull MaterialButton actionButton,
      @NonNull PermissionDeniedPlaceholderView vPermissionDenied, @NonNull AppCompatImageButton btFlash,
      @NonNull AppToastView appToastView, @NonNull FloatingActionButton fabPrimary) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.vPermissionDenied = vPermissionDenied;
    this.btFlash = btFlash;
    this.appToastView = appToastView;
    this.fabPrimary = fabPrimary;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches only when requested. A null parent is valid only when
   * attachToParent is false.
   */
  @NonNull
  public static FragmentScanQrisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_qris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrisBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id just before its lookup. If titleText is absent after subtitleText
    // and footerText were found, id is R.id.titleText at the break, and the last five views are
    // never searched.
    missingId: {
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      id = R.id.appToastView;
      AppToastView appToastView = ViewBindings.findChildViewById(rootView, id);
      if (appToastView == null) {
        break missingId;
      }

      id = R.id.fabPrimary;
      FloatingActionButton fabPrimary = ViewBindings.findChildViewById(rootView, id);
      if (fabPrimary == null) {
        break missingId;
      }

      // Casting to NestedScrollView throws ClassCastException if the layout's root is another
      // class.
      return new FragmentScanQrisBinding((NestedScrollView) rootView, subtitleText, footerText,
          titleText, actionButton, vPermissionDenied, btFlash, appToastView, fabPrimary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
