/*
 * Binds the edit_text_phone layout: a LinearLayout root holding a TextInputEditText, two image
 * views, an inner LinearLayout and the tvCountryCode text view. inflate creates the tree, and bind
 * resolves those five children in order, throwing a NullPointerException named after the first one
 * missing. The fields are public and final, so code using the binding reads the views directly and
 * never sees null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.textfield.TextInputEditText;

public final class EditTextPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText etPhoneNumber;

  /**
   * clearIcon and iconView share the type AppCompatImageView and differ only by id. If their ids
   * were swapped in the layout, they would bind crosswise without any error.
   */
  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvCountryCode;

  private EditTextPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText etPhoneNumber, @NonNull AppCompatImageView clearIcon,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvCountryCode) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.clearIcon = clearIcon;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root gets layout parameters for parent. The explicit
    // addView then attaches it only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_text_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run etPhoneNumber, clearIcon, iconView, contentLayout, then tvCountryCode. If
    // contentLayout is absent, id is left at R.id.contentLayout and tvCountryCode is never
    // searched.
    missingId: {
      id = R.id.etPhoneNumber;
      TextInputEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new EditTextPhoneBinding((LinearLayout) rootView, etPhoneNumber, clearIcon, iconView,
          contentLayout, tvCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
