/*
 * Binds the fragment_identity layout, whose root must be a LinearLayout, to one public field per
 * required child: four MaterialButtons and two AppCompatImageViews. inflate creates the tree from
 * that layout and passes it to bind, which can also take a tree built elsewhere. All six lookups
 * happen once, at bind time. The fields then keep pointing at the views of the tree that was given
 * to bind.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bBack;

  @NonNull
  public final MaterialButton bLogout;

  @NonNull
  public final MaterialButton bHelp;

  @NonNull
  public final AppCompatImageView ivIdentityCardExample;

  @NonNull
  public final AppCompatImageView ivSelfieExample;

  @NonNull
  public final MaterialButton bCapture;

  private FragmentIdentityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bBack,
      @NonNull MaterialButton bLogout, @NonNull MaterialButton bHelp,
      @NonNull AppCompatImageView ivIdentityCardExample,
      @NonNull AppCompatImageView ivSelfieExample, @NonNull MaterialButton bCapture) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bLogout = bLogout;
    this.bHelp = bHelp;
    this.ivIdentityCardExample = ivIdentityCardExample;
    this.ivSelfieExample = ivSelfieExample;
    this.bCapture = bCapture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without parent layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_identity, parent, false);
    // Attaching is a separate step after inflation, so both cases reach the same bind call. A true
    // flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdentityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the block exits at the first null, with id still holding that
    // view's id. For example, if bBack and bLogout exist but bHelp does not, the exception names
    // bHelp, and ivIdentityCardExample, ivSelfieExample and bCapture are never searched.
    missingId: {
      id = R.id.bBack;
      MaterialButton bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bLogout;
      MaterialButton bLogout = ViewBindings.findChildViewById(rootView, id);
      if (bLogout == null) {
        break missingId;
      }

      id = R.id.bHelp;
      MaterialButton bHelp = ViewBindings.findChildViewById(rootView, id);
      if (bHelp == null) {
        break missingId;
      }

      id = R.id.ivIdentityCardExample;
      AppCompatImageView ivIdentityCardExample = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityCardExample == null) {
        break missingId;
      }

      id = R.id.ivSelfieExample;
      AppCompatImageView ivSelfieExample = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfieExample == null) {
        break missingId;
      }

      id = R.id.bCapture;
      MaterialButton bCapture = ViewBindings.findChildViewById(rootView, id);
      if (bCapture == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null. The cast additionally requires the
      // root to be a LinearLayout, otherwise ClassCastException is thrown here.
      return new FragmentIdentityBinding((LinearLayout) rootView, bBack, bLogout, bHelp,
          ivIdentityCardExample, ivSelfieExample, bCapture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix. getResourceName returns the
    // package-qualified form, so the message shows both the package and the id's entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
