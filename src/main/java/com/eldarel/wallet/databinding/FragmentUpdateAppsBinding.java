/*
 * Binds the fragment_update_apps layout, a LinearLayout root with two labels and a submit button,
 * into final fields. inflate builds the view tree, and bind looks up label_two, then label_one,
 * then submitButton, throwing at the first one it cannot find. Field names are the camel-case
 * forms of the ids, so label_two is held in labelTwo.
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

public final class FragmentUpdateAppsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The parameter order, with labelTwo before labelOne, follows the lookup order in bind, and the
   * arguments must be passed in this order.
   */
  private FragmentUpdateAppsBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTwo,
      @NonNull TextView labelOne, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.labelTwo = labelTwo;
    this.labelOne = labelOne;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpdateAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpdateAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation; the parent, if any, only supplies LayoutParams until
    // addView runs below.
    View root = inflater.inflate(R.layout.fragment_update_apps, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpdateAppsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both labels are missing the error names label_two, not label_one.
      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three views are found.
      return new FragmentUpdateAppsBinding((LinearLayout) rootView, labelTwo, labelOne,
          submitButton);
    }
    // Turns the id left by the failing check into its resource name, for example one ending in
    // id/submitButton when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
