/*
 * Binds the fragment_referral_complete layout to an object exposing its image, its message text
 * and its action button. Callers either inflate the layout through this class or hand an existing
 * root to bind. Both routes end in bind, which looks the three views up by ID. It fails fast with
 * a NullPointerException when one of them is absent.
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

public final class FragmentReferralCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton actionButton;

  private FragmentReferralCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView message,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but without attaching, then calls addView only when attachToParent is
   * true. A null parent is accepted only while that flag is false.
   */
  @NonNull
  public static FragmentReferralCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referral_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // The view's type is taken from this local variable's declared type, so an ID bound to
      // another widget class fails here with ClassCastException rather than returning null.
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new FragmentReferralCompleteBinding((LinearLayout) rootView, image, message,
          actionButton);
    }
    // Reached only through a break, and id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
