/*
 * Wraps the fragment_phone_number_input layout as a ViewBinding with typed references to an
 * autocomplete input, an error text, a label, a linear container, a Group and an arrow icon. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * ID and creates the binding only after all six are found. A missing view ends in an exception
 * that names its resource. getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentPhoneNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView etInput;

  @NonNull
  public final TextView tvPhoneError;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  /**
   * A ConstraintLayout Group refers to other views by ID, so visibility set on it is applied to
   * those views rather than to a container of its own.
   */
  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView arrowIcon;

  /**
   * Private, so bind is the only way to create an instance; bind's null checks are what make every
   * field non-null here.
   */
  private FragmentPhoneNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView etInput, @NonNull TextView tvPhoneError,
      @NonNull LinearLayout contentLayout, @NonNull TextView firstLabel,
      @NonNull Group groupContent, @NonNull AppCompatImageView arrowIcon) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.tvPhoneError = tvPhoneError;
    this.contentLayout = contentLayout;
    this.firstLabel = firstLabel;
    this.groupContent = groupContent;
    this.arrowIcon = arrowIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so layout_*
    // attributes on the XML root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it; attachToRoot stays
    // false and the addView below does the attaching. If attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the ID that
    // failed. For example, if etInput is found but tvPhoneError is not, id is R.id.tvPhoneError
    // when the throw is reached. The order of the checks decides which missing view is reported.
    missingId: {
      id = R.id.etInput;
      AutoCompleteTextView etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvPhoneError;
      TextView tvPhoneError = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneError == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new FragmentPhoneNumberInputBinding((ConstraintLayout) rootView, etInput, tvPhoneError,
          contentLayout, firstLabel, groupContent, arrowIcon);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
