/*
 * Binds the fragment_pin_input layout, whose root is a NestedScrollView, to ten typed view
 * references: a PIN EditText, error, title, info and footer texts, a logo image, two LinearLayouts
 * and two plain Views. The inflate overloads create the tree, and bind resolves every child by ID
 * in a fixed order. bind creates the binding only if all ten lookups succeed, and otherwise throws
 * with the name of the first missing ID. The fields are final, so the references never change
 * after construction.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentPinInputBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText etInputPin;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final LinearLayout flags;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout lytForgotPin;

  /**
   * Typed as plain View, like bottomMargin, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View topMargin;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final TextView tvPoweredBy;

  private FragmentPinInputBinding(@NonNull NestedScrollView rootView, @NonNull EditText etInputPin,
      @NonNull TextView tvError, @NonNull LinearLayout flags, @NonNull AppCompatImageView logoImage,
      @NonNull TextView infoText, @NonNull TextView titleText, @NonNull LinearLayout lytForgotPin,
      @NonNull View topMargin, @NonNull View bottomMargin, @NonNull TextView tvPoweredBy) {
    this.rootView = rootView;
    this.etInputPin = etInputPin;
    this.tvError = tvError;
    this.flags = flags;
    this.logoImage = logoImage;
    this.infoText = infoText;
    this.titleText = titleText;
    this.lytForgotPin = lytForgotPin;
    this.topMargin = topMargin;
    this.bottomMargin = bottomMargin;
    this.tvPoweredBy = tvPoweredBy;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller adds it to a container later,
    // if at all.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater does not attach the root itself. Attaching happens
    // only in the branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinInputBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first null. If the first seven views
    // exist but topMargin is absent, id equals R.id.topMargin at the break, and bottomMargin and
    // tvPoweredBy are never searched.
    missingId: {
      id = R.id.etInputPin;
      EditText etInputPin = ViewBindings.findChildViewById(rootView, id);
      if (etInputPin == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.flags;
      LinearLayout flags = ViewBindings.findChildViewById(rootView, id);
      if (flags == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lytForgotPin;
      LinearLayout lytForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (lytForgotPin == null) {
        break missingId;
      }

      id = R.id.topMargin;
      View topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      id = R.id.bottomMargin;
      View bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a NestedScrollView; another root type fails with
      // ClassCastException.
      return new FragmentPinInputBinding((NestedScrollView) rootView, etInputPin, tvError, flags,
          logoImage, infoText, titleText, lytForgotPin, topMargin, bottomMargin, tvPoweredBy);
    }
    // The exception is a NullPointerException whose message carries the missing view's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
