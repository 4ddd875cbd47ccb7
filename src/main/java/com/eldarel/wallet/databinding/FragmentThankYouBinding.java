/*
 * Binds the fragment_thank_you layout, a LinearLayout root with a submitted-state LinearLayout and
 * a title TextView, to typed fields. inflate creates the tree, and bind checks both ids before
 * building the object, throwing a NullPointerException that names the missing one.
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

public final class FragmentThankYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytSubmitted;

  @NonNull
  public final TextView titleText;

  private FragmentThankYouBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lytSubmitted, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.lytSubmitted = lytSubmitted;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attachment is handled on the following lines and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThankYouBinding bind(@NonNull View rootView) {
    int id;
    // lytSubmitted is checked before titleText, so when both are absent the message names
    // lytSubmitted.
    missingId: {
      id = R.id.lytSubmitted;
      LinearLayout lytSubmitted = ViewBindings.findChildViewById(rootView, id);
      if (lytSubmitted == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new FragmentThankYouBinding((LinearLayout) rootView, lytSubmitted, titleText);
    }
    // For example, a tree lacking titleText leaves id at R.id.titleText, and the message ends with
    // id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
