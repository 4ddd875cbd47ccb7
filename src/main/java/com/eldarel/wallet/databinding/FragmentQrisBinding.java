/*
 * Binds the fragment_qris layout, whose root is a LinearLayout, to ten views: three
 * MaterialButtons, a QR image, a LinearLayout, three text views, a plain View and a
 * NestedScrollView. The inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each ID in order and constructs the binding only when all ten children are present. A
 * missing child causes an exception naming its resource. The fields are final and are set once in
 * the private constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentQrisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton menuButton;

  /**
   * Found through the snake_case ID R.id.save_button, while the field uses camelCase.
   */
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final AppCompatImageView ivQR;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amount;

  /**
   * Typed as plain View, so a caller must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View currency;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final NestedScrollView svContent;

  /**
   * Private; every argument comes from a lookup in bind that has already been checked for null.
   */
  private FragmentQrisBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton menuButton,
      @NonNull MaterialButton saveButton, @NonNull LinearLayout llExpired,
      @NonNull AppCompatImageView ivQR, @NonNull MaterialButton backButton,
      @NonNull TextView titleText, @NonNull TextView amount, @NonNull View currency,
      @NonNull TextView bodyText, @NonNull NestedScrollView svContent) {
    this.rootView = rootView;
    this.menuButton = menuButton;
    this.saveButton = saveButton;
    this.llExpired = llExpired;
    this.ivQR = ivQR;
    this.backButton = backButton;
    this.titleText = titleText;
    this.amount = amount;
    this.currency = currency;
    this.bodyText = bodyText;
    this.svContent = svContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrisBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes from the XML have no parent to produce
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attachToRoot false, so the root is attached
    // only by the addView below. That call throws NullPointerException when attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.fragment_qris, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrisBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups stop at the first null, with id holding that view's ID. For example, if
    // menuButton through titleText are found but amount is not, the error names amount, and
    // currency, bodyText and svContent are never searched.
    missingId: {
      id = R.id.menuButton;
      MaterialButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.llExpired;
      LinearLayout llExpired = ViewBindings.findChildViewById(rootView, id);
      if (llExpired == null) {
        break missingId;
      }

      id = R.id.ivQR;
      AppCompatImageView ivQR = ViewBindings.findChildViewById(rootView, id);
      if (ivQR == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.currency;
      View currency = ViewBindings.findChildViewById(rootView, id);
      if (currency == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentQrisBinding((LinearLayout) rootView, menuButton, saveButton, llExpired,
          ivQR, backButton, titleText, amount, currency, bodyText, svContent);
    }
    // getResourceName turns the failing ID into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
