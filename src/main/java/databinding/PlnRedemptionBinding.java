/*
 * Gives typed access to the input screen inflated from the fragment_input_select_redemption
 * layout, which has a LinearLayout root. Its eleven children are a dial-code text and separator, a
 * phone-book button and separator, title and label texts, an auto-complete text field, a
 * RecyclerView, a ProgressBar named loadingView, an error text and a continue button. inflate
 * builds the tree and calls bind, which resolves each id in declaration order and throws at the
 * first one that is absent. Every field of a returned instance therefore refers to a view in that
 * tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class PlnRedemptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialCode;

  @NonNull
  public final View dialCodeSeparator;

  @NonNull
  public final MaterialButton bPhoneBook;

  @NonNull
  public final View phoneBookSeparator;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvInputLabel;

  @NonNull
  public final AppCompatAutoCompleteTextView etInputText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final MaterialButton btnContinue;

  private PlnRedemptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDialCode,
      @NonNull View dialCodeSeparator, @NonNull MaterialButton bPhoneBook,
      @NonNull View phoneBookSeparator, @NonNull TextView tvTitle, @NonNull TextView tvInputLabel,
      @NonNull AppCompatAutoCompleteTextView etInputText, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar loadingView, @NonNull TextView tvError,
      @NonNull MaterialButton btnContinue) {
    this.rootView = rootView;
    this.tvDialCode = tvDialCode;
    this.dialCodeSeparator = dialCodeSeparator;
    this.bPhoneBook = bPhoneBook;
    this.phoneBookSeparator = phoneBookSeparator;
    this.tvTitle = tvTitle;
    this.tvInputLabel = tvInputLabel;
    this.etInputText = etInputText;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.tvError = tvError;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlnRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlnRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource here is fragment_input_select_redemption, not a layout named after this class.
    // Changes to the views must be made in that layout for bind to find them.
    View root = inflater.inflate(R.layout.fragment_input_select_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlnRedemptionBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run inside this block, and id is reassigned before each one. For example, a
    // missing et_input_text leaves id at R.id.et_input_text, skips the remaining four lookups, and
    // is the name reported below.
    missingId: {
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

      id = R.id.bPhoneBook;
      MaterialButton bPhoneBook = ViewBindings.findChildViewById(rootView, id);
      if (bPhoneBook == null) {
        break missingId;
      }

      id = R.id.phoneBookSeparator;
      View phoneBookSeparator = ViewBindings.findChildViewById(rootView, id);
      if (phoneBookSeparator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvInputLabel;
      TextView tvInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLabel == null) {
        break missingId;
      }

      // The layout id is et_input_text, while the field is named etInputText.
      id = R.id.et_input_text;
      AppCompatAutoCompleteTextView etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // shows up as a ClassCastException instead of the missing-view message.
      return new PlnRedemptionBinding((LinearLayout) rootView, tvDialCode, dialCodeSeparator,
          bPhoneBook, phoneBookSeparator, tvTitle, tvInputLabel, etInputText, recyclerView,
          loadingView, tvError, btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
