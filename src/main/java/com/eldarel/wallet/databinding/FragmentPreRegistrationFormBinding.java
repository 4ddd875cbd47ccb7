/*
 * Binds the fragment_pre_registration_form layout, whose root is a LinearLayout, to two text
 * views, a RecyclerView and a register button. inflate builds the tree and delegates to bind. bind
 * searches for the four children in order and returns a binding only when each is present. If one
 * is absent, bind throws with that child's resource name.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPreRegistrationFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final TextView tvRequiredLabel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton bRegister;

  /**
   * Private; bind is its only caller, after checking each argument for null.
   */
  private FragmentPreRegistrationFormBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTermsAndPrivacy, @NonNull TextView tvRequiredLabel,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton bRegister) {
    this.rootView = rootView;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.tvRequiredLabel = tvRequiredLabel;
    this.recyclerView = recyclerView;
    this.bRegister = bRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreRegistrationFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout_* attributes are not applied, since there is no
    // parent to generate params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreRegistrationFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built against parent, so its layout params match that container, but it is not
    // added to it here. With attachToParent true and a null parent, the next step throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_pre_registration_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreRegistrationFormBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. A break therefore carries out exactly the ID that
    // returned null. For example, a missing bRegister leaves id as R.id.bRegister after three
    // successful lookups.
    missingId: {
      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvRequiredLabel;
      TextView tvRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRequiredLabel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bRegister;
      MaterialButton bRegister = ViewBindings.findChildViewById(rootView, id);
      if (bRegister == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new FragmentPreRegistrationFormBinding((LinearLayout) rootView, tvTermsAndPrivacy,
          tvRequiredLabel, recyclerView, bRegister);
    }
    // getResourceName maps the failing numeric ID back to its resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
