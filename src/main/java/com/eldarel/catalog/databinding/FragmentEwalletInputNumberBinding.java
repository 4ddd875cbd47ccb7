/*
 * Binds the fragment_ewallet_input_number layout to fourteen typed final fields under a
 * LinearLayout root, among them two RecyclerViews and a FragmentContainerView. Either inflate
 * overload inflates the layout without attaching it, optionally adds the root to a parent, and
 * passes it to bind. bind resolves the ids in a fixed order and throws NullPointerException for
 * the first missing one. Otherwise it returns an instance whose getRoot gives back the same root
 * view.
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
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentEwalletInputNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhoneNumberDropdown;

  @NonNull
  public final MaterialButton backButton;

  /**
   * Binding only finds the RecyclerView; it shows no items until a layout manager and adapter are
   * set, in the layout or by the caller.
   */
  @NonNull
  public final RecyclerView rvBalance;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView lStatus;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextInputEditText etPhoneDivider;

  @NonNull
  public final TextView tvRecentPhoneNumber;

  @NonNull
  public final LinearLayout lytEmptyState;

  /**
   * Only the container view is bound; a fragment inside it is reached through a FragmentManager,
   * not through this class.
   */
  @NonNull
  public final FragmentContainerView fPhoneInput;

  /**
   * Private; the fields are assigned once here and cannot change afterwards, as all are final.
   */
  private FragmentEwalletInputNumberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPhoneNumberDropdown, @NonNull MaterialButton backButton,
      @NonNull RecyclerView rvBalance, @NonNull MaterialButton actionButton,
      @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout lytContent, @NonNull TextView titleText, @NonNull TextView lStatus,
      @NonNull TextView statusText, @NonNull TextInputEditText etPhoneDivider,
      @NonNull TextView tvRecentPhoneNumber, @NonNull LinearLayout lytEmptyState,
      @NonNull FragmentContainerView fPhoneInput) {
    this.rootView = rootView;
    this.tvPhoneNumberDropdown = tvPhoneNumberDropdown;
    this.backButton = backButton;
    this.rvBalance = rvBalance;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.lytContent = lytContent;
    this.titleText = titleText;
    this.lStatus = lStatus;
    this.statusText = statusText;
    this.etPhoneDivider = etPhoneDivider;
    this.tvRecentPhoneNumber = tvRecentPhoneNumber;
    this.lytEmptyState = lytEmptyState;
    this.fPhoneInput = fPhoneInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEwalletInputNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEwalletInputNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs;
    // parent, when non-null, still provides layout params for it.
    View root = inflater.inflate(R.layout.fragment_ewallet_input_number, parent, false);
    if (attachToParent) {
      // parent is @Nullable but must be non-null on this path, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEwalletInputNumberBinding bind(@NonNull View rootView) {
    // Set just before each lookup so the error below can name the view that failed.
    int id;
    missingId: {
      id = R.id.tvPhoneNumberDropdown;
      // Returns null when no view under rootView has this id, which ends the block through the
      // break.
      TextView tvPhoneNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberDropdown == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rvBalance;
      RecyclerView rvBalance = ViewBindings.findChildViewById(rootView, id);
      if (rvBalance == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.lStatus;
      TextView lStatus = ViewBindings.findChildViewById(rootView, id);
      if (lStatus == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.etPhoneDivider;
      TextInputEditText etPhoneDivider = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneDivider == null) {
        break missingId;
      }

      id = R.id.tvRecentPhoneNumber;
      TextView tvRecentPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentPhoneNumber == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      LinearLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      // The layout id f_phone_input is read into the field fPhoneInput, so an error for it shows
      // f_phone_input.
      id = R.id.f_phone_input;
      FragmentContainerView fPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (fPhoneInput == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast requires rootView to be a
      // LinearLayout.
      return new FragmentEwalletInputNumberBinding((LinearLayout) rootView, tvPhoneNumberDropdown,
          backButton, rvBalance, actionButton, recyclerView, progressBar, lytContent, titleText,
          lStatus, statusText, etPhoneDivider, tvRecentPhoneNumber, lytEmptyState, fPhoneInput);
    }
    // Example: if the first twelve views are found but lytEmptyState is not, id equals
    // R.id.lytEmptyState and the message names lytEmptyState; fPhoneInput is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so the failure surfaces wherever bind or inflate is
    // called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
