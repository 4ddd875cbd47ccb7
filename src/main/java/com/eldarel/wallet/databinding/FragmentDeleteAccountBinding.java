/*
 * Binds the delete-account screen: a LinearLayout root holding a heading text, a terms text, three
 * step texts and a button. Callers use inflate, or call bind on an existing view. bind checks the
 * six children in declaration order and builds the holder only if none is missing; otherwise it
 * throws, naming the first absent ID.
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

public final class FragmentDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nvDeleteAccount;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final MaterialButton btDeleteAccount;

  private FragmentDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nvDeleteAccount, @NonNull TextView tvTermsAndPrivacy,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
      @NonNull MaterialButton btDeleteAccount) {
    this.rootView = rootView;
    this.nvDeleteAccount = nvDeleteAccount;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.btDeleteAccount = btDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and is left
    // detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating rather than passed to the inflater, so
    // bind always receives the layout root and never the parent.
    View root = inflater.inflate(R.layout.fragment_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If tvStep2 were absent, tvStep3 and btDeleteAccount would
    // not be searched and the message would name tvStep2.
    missingId: {
      id = R.id.nvDeleteAccount;
      TextView nvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (nvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.btDeleteAccount;
      MaterialButton btDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteAccount == null) {
        break missingId;
      }

      return new FragmentDeleteAccountBinding((LinearLayout) rootView, nvDeleteAccount,
          tvTermsAndPrivacy, tvStep1, tvStep2, tvStep3, btDeleteAccount);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
