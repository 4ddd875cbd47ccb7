/*
 * Binds the pulsa redemption screen: a variants list, phone-number input with dropdown text and
 * phone-book button, a purchase button, an info panel, an empty-state panel with error message, a
 * title, and a ConstraintLayout Group. inflate builds the layout and hands its root to bind. Bind
 * finds the eleven required children in a fixed order and builds the binding only when all of them
 * exist. The root is kept as a generic ViewGroup, so bind accepts any ViewGroup root rather than
 * one concrete layout class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPulsaRedemptionBinding implements ViewBinding {
  /**
   * Typed as ViewGroup, so getRoot returns a ViewGroup and callers need a cast to reach anything
   * more specific.
   */
  @NonNull
  private final ViewGroup rootView;

  @NonNull
  public final RecyclerView rvVariants;

  @NonNull
  public final TextView tvPhoneNumberDropdown;

  @NonNull
  public final MaterialButton btnPurchase;

  @NonNull
  public final MaterialButton bPhoneBook;

  /**
   * The ConstraintLayout Group is found by id like any other child here; the binding only stores
   * the reference.
   */
  @NonNull
  public final Group groupListContent;

  @NonNull
  public final LinearLayout lytEmptyState;

  @NonNull
  public final TextView tvErrorMessage;

  /**
   * The field name differs from its resource id: bind looks it up as R.id.et_input_text.
   */
  @NonNull
  public final AutoCompleteTextView etInputText;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final View phoneBookSeparator;

  @NonNull
  public final TextView tvTitle;

  private FragmentPulsaRedemptionBinding(@NonNull ViewGroup rootView,
      @NonNull RecyclerView rvVariants, @NonNull TextView tvPhoneNumberDropdown,
      @NonNull MaterialButton btnPurchase, @NonNull MaterialButton bPhoneBook,
      @NonNull Group groupListContent, @NonNull LinearLayout lytEmptyState,
      @NonNull TextView tvErrorMessage, @NonNull AutoCompleteTextView etInputText,
      @NonNull LinearLayout llInfo, @NonNull View phoneBookSeparator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvVariants = rvVariants;
    this.tvPhoneNumberDropdown = tvPhoneNumberDropdown;
    this.btnPurchase = btnPurchase;
    this.bPhoneBook = bPhoneBook;
    this.groupListContent = groupListContent;
    this.lytEmptyState = lytEmptyState;
    this.tvErrorMessage = tvErrorMessage;
    this.etInputText = etInputText;
    this.llInfo = llInfo;
    this.phoneBookSeparator = phoneBookSeparator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPulsaRedemptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPulsaRedemptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects. The parent,
    // if given, only supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pulsa_redemption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPulsaRedemptionBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup when a break happens, so the exception names the missing view.
    // For example, with the first seven found and et_input_text absent, the message names
    // et_input_text, and llInfo, phoneBookSeparator and tvTitle are not searched.
    missingId: {
      id = R.id.rvVariants;
      RecyclerView rvVariants = ViewBindings.findChildViewById(rootView, id);
      if (rvVariants == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumberDropdown;
      TextView tvPhoneNumberDropdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberDropdown == null) {
        break missingId;
      }

      id = R.id.btnPurchase;
      MaterialButton btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.bPhoneBook;
      MaterialButton bPhoneBook = ViewBindings.findChildViewById(rootView, id);
      if (bPhoneBook == null) {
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

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.et_input_text;
      AutoCompleteTextView etInputText = ViewBindings.findChildViewById(rootView, id);
      if (etInputText == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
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

      // The ViewGroup cast succeeds for any layout root that is a ViewGroup; a root that is only a
      // plain View throws ClassCastException.
      return new FragmentPulsaRedemptionBinding((ViewGroup) rootView, rvVariants,
          tvPhoneNumberDropdown, btnPurchase, bPhoneBook, groupListContent, lytEmptyState,
          tvErrorMessage, etInputText, llInfo, phoneBookSeparator, tvTitle);
    }
    // Reached only through a break. The resource name identifies the first absent id in lookup
    // order, not every id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
