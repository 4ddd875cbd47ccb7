/*
 * Binds the consent screen of the fragment_doku_consent layout, exposing an image, a terms text,
 * status and price texts, and an action button under a LinearLayout root. inflate produces the
 * tree and defers to bind. bind checks the five children in declaration order and constructs the
 * holder only when every one is present.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentDokuConsentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MaterialButton actionButton;

  private FragmentDokuConsentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageLeft, @NonNull TextView tvTermsAndPrivacy,
      @NonNull TextView statusText, @NonNull TextView priceText,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.statusText = statusText;
    this.priceText = priceText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDokuConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root stays detached and gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDokuConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs. addView
    // then performs the requested attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_doku_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDokuConsentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming that view, skipping the
    // constructor. For example, a missing statusText leaves id equal to R.id.statusText.
    missingId: {
      id = R.id.imageLeft;
      AppCompatImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // All five children were found. The cast requires the top element to be a LinearLayout.
      return new FragmentDokuConsentBinding((LinearLayout) rootView, imageLeft, tvTermsAndPrivacy,
          statusText, priceText, actionButton);
    }
    // Converts the numeric ID into its package:type/name string so the exception message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
