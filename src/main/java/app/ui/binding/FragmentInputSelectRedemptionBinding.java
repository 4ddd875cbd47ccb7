/*
 * Binds the fourteen child views of the redemption input layout, whose root is a LinearLayout, to
 * public final fields. Both inflate overloads create the view tree and hand its root to bind,
 * which performs every lookup before calling the private constructor, so a returned binding has
 * all fields set and none null. Lookups run in a fixed order, and the first one that finds nothing
 * ends the sequence with a NullPointerException naming that ID. A view of the wrong class fails
 * instead with a ClassCastException when the generic lookup result is assigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentInputSelectRedemptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AutoCompleteTextView, so the view with ID et_input_text must be that class or a
   * subclass. A plain EditText there makes bind throw a ClassCastException.
   */
  @NonNull
  public final AutoCompleteTextView etInputText;

  @NonNull
  public final TextView tvDialCode;

  /**
   * Held as a plain View, so any widget class with ID dialCodeSeparator satisfies the lookup. The
   * same applies to dividerTotal.
   */
  @NonNull
  public final View dialCodeSeparator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvPhoneNumberDropdown;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final View dividerTotal;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutSummary;

  /**
   * A Material TextInputLayout that is looked up separately from etInputText, so the binding does
   * not check whether the text field sits inside it.
   */
  @NonNull
  public final TextInputLayout layoutInput;

  @NonNull
  public final TextView tvResultMessage;

  @NonNull
  public final MaterialButton btnSubmit;

  private FragmentInputSelectRedemptionBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etInputText, @NonNull TextView tvDialCode, @NonNull View dialCodeSeparator,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvItems,
      @NonNull TextView tvPhoneNumberDropdown, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvTotalPrice, @NonNull View dividerTotal,
      @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutSummary,
      @NonNull TextInputLayout layoutInput, @NonNull TextView tvResultMessage,
      @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.etInputText = etInputText;
    this.tvDialCode = tvDialCode;
    this.dialCodeSeparator = dialCodeSeparator;
    this.progressBar = progressBar;
    this.rvItems = rvItems;
    this.tvPhoneNumberDropdown = tvPhoneNumberDropdown;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTotalPrice = tvTotalPrice;
    this.dividerTotal = dividerTotal;
    this.layoutResult = layoutResult;
    this.layoutSummary = layoutSummary;
    this.layoutInput = layoutInput;
    this.tvResultMessage = tvResultMessage;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputSelectRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the XML, and the
    // returned root has no parent until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputSelectRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the manual addView below attaches the root instead,
    // so bind receives the layout's root rather than parent. A null parent with attachToParent
    // true throws from addView.
    View root = inflater.inflate(R.layout.fragment_input_select_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputSelectRedemptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so when break missingId jumps out, id identifies
    // the view that was not found. With fourteen lookups, a missing btnSubmit is reported only
    // after the thirteen earlier ones succeed.
    missingId: {
      id = R.id.et_input_text;
      AutoCompleteTextView etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.tvDialCode;
      TextView tvDialCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDialCode == null) {
        break missingId;
      }

      id = R.id.dialCodeSeparator;
      View dialCodeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dialCodeSeparator == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberDropdown;
      TextView tvPhoneNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberDropdown == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.dividerTotal;
      View dividerTotal = ViewBindings.findChildViewById(rootView, id);
      if (dividerTotal == null) {
        break missingId;
      }

      id = R.id.layoutResult;
      LinearLayout layoutResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layoutSummary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layoutInput;
      TextInputLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.tvResultMessage;
      TextView tvResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvResultMessage == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all children are found, so a root of another
      // type passes every lookup and then fails with a ClassCastException.
      return new FragmentInputSelectRedemptionBinding((LinearLayout) rootView, etInputText,
          tvDialCode, dialCodeSeparator, progressBar, rvItems, tvPhoneNumberDropdown, tvTotalLabel,
          tvTotalPrice, dividerTotal, layoutResult, layoutSummary, layoutInput, tvResultMessage,
          btnSubmit);
    }
    // Reached only through a break. The numeric id is converted to its resource name, so the
    // message reads "Missing required view with ID:" followed by a name such as one ending in
    // id/tvTotalPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
