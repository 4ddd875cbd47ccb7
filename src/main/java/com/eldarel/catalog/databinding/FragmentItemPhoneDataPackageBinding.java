/*
 * Builds a holder for the 13 child views of the fragment_item_phone_data_package layout, rooted at
 * a ConstraintLayout. Inflation and binding follow one path: each inflate method inflates the
 * layout and passes the root to bind. bind checks the ids one after another and constructs the
 * object only when every view is present. Otherwise it reports the first absent id through a
 * NullPointerException.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;

public final class FragmentItemPhoneDataPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All public fields are final and set once in the constructor, so they keep pointing at the same
   * views for the lifetime of the binding.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvPhoneNumberDropdown;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView showDialCode;

  @NonNull
  public final LinearLayout clearDrawable;

  @NonNull
  public final RecyclerView rvDataPackage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the container is bound here; whatever fragment is hosted inside it is reached through a
   * FragmentManager, not through this class.
   */
  @NonNull
  public final FragmentContainerView fPhoneInput;

  /**
   * Typed as plain View, so only View methods are available without a cast; giving it a narrower
   * type would change both the constructor signature and the lookup in bind.
   */
  @NonNull
  public final View viewOverlay;

  @NonNull
  public final View viewDivider;

  /**
   * A Group, so one visibility change applies to all views it references, for example to swap the
   * list content with lytEmptyState.
   */
  @NonNull
  public final Group groupListContent;

  @NonNull
  public final LinearLayout lytEmptyState;

  @NonNull
  public final TextView tvPhoneInputHelperText;

  /**
   * Argument order matches the field order; bind passes the views in this same order, so adding a
   * view means updating the fields, this signature and the final call in bind together.
   */
  private FragmentItemPhoneDataPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tvPhoneNumberDropdown,
      @NonNull TextView tvTitle, @NonNull TextView showDialCode,
      @NonNull LinearLayout clearDrawable, @NonNull RecyclerView rvDataPackage,
      @NonNull ProgressBar progressBar, @NonNull FragmentContainerView fPhoneInput,
      @NonNull View viewOverlay, @NonNull View viewDivider, @NonNull Group groupListContent,
      @NonNull LinearLayout lytEmptyState, @NonNull TextView tvPhoneInputHelperText) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvPhoneNumberDropdown = tvPhoneNumberDropdown;
    this.tvTitle = tvTitle;
    this.showDialCode = showDialCode;
    this.clearDrawable = clearDrawable;
    this.rvDataPackage = rvDataPackage;
    this.progressBar = progressBar;
    this.fPhoneInput = fPhoneInput;
    this.viewOverlay = viewOverlay;
    this.viewDivider = viewDivider;
    this.groupListContent = groupListContent;
    this.lytEmptyState = lytEmptyState;
    this.tvPhoneInputHelperText = tvPhoneInputHelperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching; the root's layout_* attributes then have no
   * parent to apply to.
   */
  @NonNull
  public static FragmentItemPhoneDataPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemPhoneDataPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is held at false so the returned view is the layout root; attaching, when asked
    // for, is done by the following addView.
    View root = inflater.inflate(R.layout.fragment_item_phone_data_package, parent, false);
    // Requires a non-null parent whenever attachToParent is true; a null parent here fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemPhoneDataPackageBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, once a break happens, it identifies the failing view
    // for the message below.
    int id;
    missingId: {
      id = R.id.ivBack;
      // Searches the descendants of rootView for the id; a null result sends control straight to
      // the error path, and later lookups are skipped.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberDropdown;
      TextView tvPhoneNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberDropdown == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.showDialCode;
      TextView showDialCode = ViewBindings.findChildViewById(rootView, id);
      if (showDialCode == null) {
        break missingId;
      }

      id = R.id.clearDrawable;
      LinearLayout clearDrawable = ViewBindings.findChildViewById(rootView, id);
      if (clearDrawable == null) {
        break missingId;
      }

      id = R.id.rvDataPackage;
      RecyclerView rvDataPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvDataPackage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The resource name uses underscores (f_phone_input), unlike the field name; the id checked
      // is the one from R.id, whatever the field is called.
      id = R.id.f_phone_input;
      FragmentContainerView fPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (fPhoneInput == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.groupListContent;
      Group groupListContent = ViewBindings.findChildViewById(rootView, id);
      if (groupListContent == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      LinearLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      id = R.id.tvPhoneInputHelperText;
      TextView tvPhoneInputHelperText = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneInputHelperText == null) {
        break missingId;
      }

      // Runs only after all 13 checks pass; the cast throws ClassCastException if the given root
      // is not a ConstraintLayout.
      return new FragmentItemPhoneDataPackageBinding((ConstraintLayout) rootView, ivBack,
          tvPhoneNumberDropdown, tvTitle, showDialCode, clearDrawable, rvDataPackage, progressBar,
          fPhoneInput, viewOverlay, viewDivider, groupListContent, lytEmptyState,
          tvPhoneInputHelperText);
    }
    // Turns the numeric id into its readable resource name, for instance one ending in id/tvTitle
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
