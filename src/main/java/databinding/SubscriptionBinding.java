/*
 * Wraps the subscription layout: a LinearLayout root holding eight named children, among them a
 * RecyclerView of variants, a MaterialButton, a dial-code TextView and an autocomplete phone
 * input. The inflate overloads build the tree from R.layout.subscription and pass its root to
 * bind. bind finds every child before building the binding, so callers get either all eight views
 * or an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvLabelTopUp;

  @NonNull
  public final LinearLayout lytNext;

  @NonNull
  public final LinearLayout stateView;

  @NonNull
  public final RecyclerView variantList;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView dialCode;

  @NonNull
  public final AppCompatAutoCompleteTextView phoneInput;

  private SubscriptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInfo,
      @NonNull TextView tvLabelTopUp, @NonNull LinearLayout lytNext,
      @NonNull LinearLayout stateView, @NonNull RecyclerView variantList,
      @NonNull MaterialButton nextButton, @NonNull TextView dialCode,
      @NonNull AppCompatAutoCompleteTextView phoneInput) {
    this.rootView = rootView;
    this.llInfo = llInfo;
    this.tvLabelTopUp = tvLabelTopUp;
    this.lytNext = lytNext;
    this.stateView = stateView;
    this.variantList = variantList;
    this.nextButton = nextButton;
    this.dialCode = dialCode;
    this.phoneInput = phoneInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, and no container against which to build the
    // root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding the root happens in the explicit addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so when a view is missing, the break leaves id
    // naming that view. The lookups run in field order and the first absent one ends the search:
    // if both stateView and phoneInput were missing, only stateView would be reported.
    missingId: {
      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvLabelTopUp;
      TextView tvLabelTopUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTopUp == null) {
        break missingId;
      }

      id = R.id.lytNext;
      LinearLayout lytNext = ViewBindings.findChildViewById(rootView, id);
      if (lytNext == null) {
        break missingId;
      }

      id = R.id.stateView;
      LinearLayout stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.variantList;
      RecyclerView variantList = ViewBindings.findChildViewById(rootView, id);
      if (variantList == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.dialCode;
      TextView dialCode = ViewBindings.findChildViewById(rootView, id);
      if (dialCode == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      AppCompatAutoCompleteTextView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // When the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      return new SubscriptionBinding((LinearLayout) rootView, llInfo, tvLabelTopUp, lytNext,
          stateView, variantList, nextButton, dialCode, phoneInput);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/phoneInput rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
