/*
 * Binds the edit-profile form, rooted in a NestedScrollView so the content can scroll. It exposes
 * a profile photo, the address, phone and birthday inputs, the name, phone and address input
 * layouts, and a gender radio group with female and male buttons. It also holds two View-typed
 * markers, a label, a placeholder block, a content block and a save button. inflate builds the
 * tree from fragment_edit_profile and passes its root to bind. bind checks sixteen children in a
 * fixed order and throws on the first absent one, so the private constructor runs only after all
 * are found.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivPhotoProfile;

  /**
   * A plain EditText, unlike phoneInput and etBirthday, so only the EditText API is available
   * through this field.
   */
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextInputEditText phoneInput;

  /**
   * Typed only as View, as is vBDayEnabled, so bind accepts any widget with these IDs.
   */
  @NonNull
  public final View vEmailDisabled;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextView label4;

  @NonNull
  public final View vBDayEnabled;

  @NonNull
  public final TextInputEditText etBirthday;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final LinearLayout placeholder;

  /**
   * bind looks this group up before femaleRadio and maleRadio, which are kept as separate fields.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final MaterialRadioButton femaleRadio;

  @NonNull
  public final MaterialRadioButton maleRadio;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final MaterialButton saveButton;

  private FragmentEditProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivPhotoProfile, @NonNull EditText addressInput,
      @NonNull TextInputEditText phoneInput, @NonNull View vEmailDisabled,
      @NonNull TextInputLayout phoneLayout, @NonNull TextView label4, @NonNull View vBDayEnabled,
      @NonNull TextInputEditText etBirthday, @NonNull TextInputLayout nameLayout,
      @NonNull LinearLayout placeholder, @NonNull RadioGroup genderGroup,
      @NonNull TextInputLayout addressLayout, @NonNull MaterialRadioButton femaleRadio,
      @NonNull MaterialRadioButton maleRadio, @NonNull LinearLayout contentLayout,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.ivPhotoProfile = ivPhotoProfile;
    this.addressInput = addressInput;
    this.phoneInput = phoneInput;
    this.vEmailDisabled = vEmailDisabled;
    this.phoneLayout = phoneLayout;
    this.label4 = label4;
    this.vBDayEnabled = vBDayEnabled;
    this.etBirthday = etBirthday;
    this.nameLayout = nameLayout;
    this.placeholder = placeholder;
    this.genderGroup = genderGroup;
    this.addressLayout = addressLayout;
    this.femaleRadio = femaleRadio;
    this.maleRadio = maleRadio;
    this.contentLayout = contentLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root. attachToParent is honoured
    // afterwards through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPhotoProfile;
      AppCompatImageView ivPhotoProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoProfile == null) {
        break missingId;
      }

      // Several resource IDs here use snake_case (address_input, phone_layout, name_layout,
      // address_layout, female_radio, male_radio, save_button) while the fields use camelCase.
      // Errors report the resource name, not the field name.
      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.vEmailDisabled;
      View vEmailDisabled = ViewBindings.findChildViewById(rootView, id);
      if (vEmailDisabled == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.vBDayEnabled;
      View vBDayEnabled = ViewBindings.findChildViewById(rootView, id);
      if (vBDayEnabled == null) {
        break missingId;
      }

      id = R.id.etBirthday;
      TextInputEditText etBirthday = ViewBindings.findChildViewById(rootView, id);
      if (etBirthday == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.placeholder;
      LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.female_radio;
      // A view at this ID whose type is not MaterialRadioButton fails the assignment with
      // ClassCastException rather than the missing-view NullPointerException.
      MaterialRadioButton femaleRadio = ViewBindings.findChildViewById(rootView, id);
      if (femaleRadio == null) {
        break missingId;
      }

      id = R.id.male_radio;
      MaterialRadioButton maleRadio = ViewBindings.findChildViewById(rootView, id);
      if (maleRadio == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so every public field is non-null on the
      // returned instance.
      return new FragmentEditProfileBinding((NestedScrollView) rootView, ivPhotoProfile,
          addressInput, phoneInput, vEmailDisabled, phoneLayout, label4, vBDayEnabled, etBirthday,
          nameLayout, placeholder, genderGroup, addressLayout, femaleRadio, maleRadio,
          contentLayout, saveButton);
    }
    // For example, with ivPhotoProfile and address_input present but phoneInput absent, the
    // message ends with phoneInput's resource name. The remaining thirteen views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
