/*
 * Gives typed access to the thirty child views of the fragment_form_shipping_address tree under a
 * CoordinatorLayout root: an app bar, a static map image, buttons, text input layouts with their
 * edit texts, shimmer placeholders, a fragment container and an error text. inflate builds the
 * tree, optionally attaches it, then hands it to bind, which searches beneath the root for each ID
 * in field order. The private constructor runs only after all thirty lookups succeed, so every
 * public field is non-null for the life of the binding. The binding stores references only and
 * sets no listeners, text or visibility.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import io.supercharge.shimmerlayout.ShimmerLayout;

public final class FragmentFormShippingAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Held as an AppBarLayout, so app bar methods such as setExpanded are available without a cast.
   */
  @NonNull
  public final AppBarLayout layoutAppBar;

  /**
   * This is only an image view. Whatever image it shows must be loaded by the caller.
   */
  @NonNull
  public final AppCompatImageView ivStaticMap;

  @NonNull
  public final MaterialButton btnLocation;

  /**
   * Country, city, district, sub-district and zip code each come as a TextInputLayout, a
   * TextInputEditText and a ShimmerLayout. The binding keeps them as independent fields, so code
   * that swaps an input for its shimmer must update each view itself.
   */
  @NonNull
  public final TextInputLayout containerCountry;

  @NonNull
  public final TextInputEditText etCountry;

  @NonNull
  public final ShimmerLayout shimCountry;

  @NonNull
  public final TextInputLayout containerCity;

  @NonNull
  public final TextInputEditText etCity;

  @NonNull
  public final ShimmerLayout shimCity;

  /**
   * lytDistrict and lytSubDistrict are LinearLayouts held in addition to the container, input and
   * shimmer fields for the same item.
   */
  @NonNull
  public final LinearLayout lytDistrict;

  @NonNull
  public final TextInputLayout containerDistrict;

  @NonNull
  public final TextInputEditText etDistrict;

  @NonNull
  public final ShimmerLayout shimDistrict;

  @NonNull
  public final LinearLayout lytSubDistrict;

  @NonNull
  public final TextInputLayout containerSubDistrict;

  @NonNull
  public final TextInputEditText etSubDistrict;

  @NonNull
  public final ShimmerLayout shimSubDistrict;

  /**
   * inputAddress and inputNotes have no TextInputLayout or ShimmerLayout fields of their own,
   * unlike the location inputs above.
   */
  @NonNull
  public final TextInputEditText inputAddress;

  @NonNull
  public final TextInputEditText inputNotes;

  @NonNull
  public final TextInputLayout containerZipCode;

  @NonNull
  public final TextInputEditText etZipCode;

  @NonNull
  public final ShimmerLayout shimZipCode;

  /**
   * containerType and inputType form another layout and edit text pair, without a shimmer field.
   */
  @NonNull
  public final TextInputLayout containerType;

  @NonNull
  public final TextInputEditText inputType;

  @NonNull
  public final TextInputLayout containerRecipient;

  /**
   * Declared as a plain EditText, unlike the other inputs, so TextInputEditText methods need a
   * cast even if the layout uses that class.
   */
  @NonNull
  public final EditText inputRecipient;

  /**
   * The binding holds only the container view. The fragment inside is reached through a
   * FragmentManager, not through this field.
   */
  @NonNull
  public final FragmentContainerView fPhoneNumber;

  /**
   * shimPhoneNumber and tvErrorPhoneNumber are separate fields beside fPhoneNumber, and the
   * binding does not link them to the fragment.
   */
  @NonNull
  public final ShimmerLayout shimPhoneNumber;

  @NonNull
  public final TextView tvErrorPhoneNumber;

  @NonNull
  public final MaterialButton btnSave;

  private FragmentFormShippingAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout layoutAppBar,
      @NonNull AppCompatImageView ivStaticMap,
      @NonNull MaterialButton btnLocation,
      @NonNull TextInputLayout containerCountry,
      @NonNull TextInputEditText etCountry,
      @NonNull ShimmerLayout shimCountry,
      @NonNull TextInputLayout containerCity,
      @NonNull TextInputEditText etCity,
      @NonNull ShimmerLayout shimCity,
      @NonNull LinearLayout lytDistrict,
      @NonNull TextInputLayout containerDistrict,
      @NonNull TextInputEditText etDistrict,
      @NonNull ShimmerLayout shimDistrict,
      @NonNull LinearLayout lytSubDistrict,
      @NonNull TextInputLayout containerSubDistrict,
      @NonNull TextInputEditText etSubDistrict,
      @NonNull ShimmerLayout shimSubDistrict,
      @NonNull TextInputEditText inputAddress,
      @NonNull TextInputEditText inputNotes,
      @NonNull TextInputLayout containerZipCode,
      @NonNull TextInputEditText etZipCode,
      @NonNull ShimmerLayout shimZipCode,
      @NonNull TextInputLayout containerType,
      @NonNull TextInputEditText inputType,
      @NonNull TextInputLayout containerRecipient,
      @NonNull EditText inputRecipient,
      @NonNull FragmentContainerView fPhoneNumber,
      @NonNull ShimmerLayout shimPhoneNumber,
      @NonNull TextView tvErrorPhoneNumber,
      @NonNull MaterialButton btnSave) {
    // Each argument is stored as it is. bind is the only caller, so every field here was already
    // checked non-null.
    this.rootView = rootView;
    this.layoutAppBar = layoutAppBar;
    this.ivStaticMap = ivStaticMap;
    this.btnLocation = btnLocation;
    this.containerCountry = containerCountry;
    this.etCountry = etCountry;
    this.shimCountry = shimCountry;
    this.containerCity = containerCity;
    this.etCity = etCity;
    this.shimCity = shimCity;
    this.lytDistrict = lytDistrict;
    this.containerDistrict = containerDistrict;
    this.etDistrict = etDistrict;
    this.shimDistrict = shimDistrict;
    this.lytSubDistrict = lytSubDistrict;
    this.containerSubDistrict = containerSubDistrict;
    this.etSubDistrict = etSubDistrict;
    this.shimSubDistrict = shimSubDistrict;
    this.inputAddress = inputAddress;
    this.inputNotes = inputNotes;
    this.containerZipCode = containerZipCode;
    this.etZipCode = etZipCode;
    this.shimZipCode = shimZipCode;
    this.containerType = containerType;
    this.inputType = inputType;
    this.containerRecipient = containerRecipient;
    this.inputRecipient = inputRecipient;
    this.fPhoneNumber = fPhoneNumber;
    this.shimPhoneNumber = shimPhoneNumber;
    this.tvErrorPhoneNumber = tvErrorPhoneNumber;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormShippingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormShippingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the next step, never by the inflater. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_form_shipping_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormShippingAddressBinding bind(@NonNull View rootView) {
    int id;
    // Thirty lookups run in field order. A break skips the rest and the constructor, and id keeps
    // the ID that failed, so the exception always names the earliest absent view. For example,
    // containerCity is named when both containerCity and btnSave are absent.
    missingId: {
      id = R.id.layoutAppBar;
      // The generic result is cast to the variable's type on assignment. A view with this ID but
      // of another class throws ClassCastException, not the NullPointerException below.
      AppBarLayout layoutAppBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBar == null) {
        break missingId;
      }

      id = R.id.ivStaticMap;
      AppCompatImageView ivStaticMap = ViewBindings.findChildViewById(rootView, id);
      if (ivStaticMap == null) {
        break missingId;
      }

      id = R.id.btnLocation;
      MaterialButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.containerCountry;
      TextInputLayout containerCountry = ViewBindings.findChildViewById(rootView, id);
      if (containerCountry == null) {
        break missingId;
      }

      // Each edit text is looked up right after its container, so a layout lacking both reports
      // the container's ID.
      id = R.id.etCountry;
      TextInputEditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      // ShimmerLayout comes from a library outside the platform. A view of that class must carry
      // this ID, or the assignment cast fails.
      id = R.id.shimCountry;
      ShimmerLayout shimCountry = ViewBindings.findChildViewById(rootView, id);
      if (shimCountry == null) {
        break missingId;
      }

      id = R.id.containerCity;
      TextInputLayout containerCity = ViewBindings.findChildViewById(rootView, id);
      if (containerCity == null) {
        break missingId;
      }

      id = R.id.etCity;
      TextInputEditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.shimCity;
      ShimmerLayout shimCity = ViewBindings.findChildViewById(rootView, id);
      if (shimCity == null) {
        break missingId;
      }

      id = R.id.lytDistrict;
      LinearLayout lytDistrict = ViewBindings.findChildViewById(rootView, id);
      if (lytDistrict == null) {
        break missingId;
      }

      id = R.id.containerDistrict;
      TextInputLayout containerDistrict = ViewBindings.findChildViewById(rootView, id);
      if (containerDistrict == null) {
        break missingId;
      }

      id = R.id.etDistrict;
      TextInputEditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.shimDistrict;
      ShimmerLayout shimDistrict = ViewBindings.findChildViewById(rootView, id);
      if (shimDistrict == null) {
        break missingId;
      }

      id = R.id.lytSubDistrict;
      LinearLayout lytSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (lytSubDistrict == null) {
        break missingId;
      }

      id = R.id.containerSubDistrict;
      TextInputLayout containerSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (containerSubDistrict == null) {
        break missingId;
      }

      id = R.id.etSubDistrict;
      TextInputEditText etSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etSubDistrict == null) {
        break missingId;
      }

      id = R.id.shimSubDistrict;
      ShimmerLayout shimSubDistrict = ViewBindings.findChildViewById(rootView, id);
      if (shimSubDistrict == null) {
        break missingId;
      }

      id = R.id.inputAddress;
      TextInputEditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.inputNotes;
      TextInputEditText inputNotes = ViewBindings.findChildViewById(rootView, id);
      if (inputNotes == null) {
        break missingId;
      }

      id = R.id.containerZipCode;
      TextInputLayout containerZipCode = ViewBindings.findChildViewById(rootView, id);
      if (containerZipCode == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      TextInputEditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.shimZipCode;
      ShimmerLayout shimZipCode = ViewBindings.findChildViewById(rootView, id);
      if (shimZipCode == null) {
        break missingId;
      }

      id = R.id.containerType;
      TextInputLayout containerType = ViewBindings.findChildViewById(rootView, id);
      if (containerType == null) {
        break missingId;
      }

      id = R.id.inputType;
      TextInputEditText inputType = ViewBindings.findChildViewById(rootView, id);
      if (inputType == null) {
        break missingId;
      }

      id = R.id.containerRecipient;
      TextInputLayout containerRecipient = ViewBindings.findChildViewById(rootView, id);
      if (containerRecipient == null) {
        break missingId;
      }

      // The variable is EditText, so any EditText subclass with this ID, including
      // TextInputEditText, passes this lookup.
      id = R.id.inputRecipient;
      EditText inputRecipient = ViewBindings.findChildViewById(rootView, id);
      if (inputRecipient == null) {
        break missingId;
      }

      // A FragmentContainerView is found like any other view. Whether a fragment has been added to
      // it yet plays no part in the check.
      id = R.id.fPhoneNumber;
      FragmentContainerView fPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (fPhoneNumber == null) {
        break missingId;
      }

      id = R.id.shimPhoneNumber;
      ShimmerLayout shimPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (shimPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvErrorPhoneNumber;
      TextView tvErrorPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorPhoneNumber == null) {
        break missingId;
      }

      // btnSave is the last lookup, so reaching its check means the other twenty-nine views were
      // all found.
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // All thirty views exist, but the cast still throws ClassCastException if the root is not a
      // CoordinatorLayout.
      return new FragmentFormShippingAddressBinding((CoordinatorLayout) rootView, layoutAppBar, ivStaticMap, btnLocation, containerCountry, etCountry, shimCountry, containerCity, etCity, shimCity, lytDistrict, containerDistrict, etDistrict, shimDistrict, lytSubDistrict, containerSubDistrict, etSubDistrict, shimSubDistrict, inputAddress, inputNotes, containerZipCode, etZipCode, shimZipCode, containerType, inputType, containerRecipient, inputRecipient, fPhoneNumber, shimPhoneNumber, tvErrorPhoneNumber, btnSave);
    }
    // getResourceName turns the failing ID into package:type/name, and concat joins it to the
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
