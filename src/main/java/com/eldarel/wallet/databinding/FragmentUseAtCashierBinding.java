/*
 * Binds the fragment_use_at_cashier layout into ten final fields around a LinearLayout root: a
 * payment-method list, an amount field, two layout sections, two buttons and four text views.
 * Either inflate overload builds the tree, and bind then finds each child by id in a fixed order.
 * bind passes them to the private constructor, or throws for the first id that is absent. Each
 * instance refers only to the views of one inflated tree.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentUseAtCashierBinding implements ViewBinding {
  /**
   * Not looked up by id; it is the view bind receives, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPaymentMethods;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final MaterialButton saveButton;

  /**
   * lytEmptyPayment and lytAmount are separate LinearLayout sections, each bound under its own id,
   * so both are always present once binding succeeds.
   */
  @NonNull
  public final LinearLayout lytEmptyPayment;

  @NonNull
  public final LinearLayout lytAmount;

  @NonNull
  public final TextView headline;

  @NonNull
  public final TextView caption;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView footnote;

  /**
   * Private so that instances come only from bind, which never passes a null view.
   */
  private FragmentUseAtCashierBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPaymentMethods, @NonNull TextInputEditText etAmount,
      @NonNull MaterialButton saveButton, @NonNull LinearLayout lytEmptyPayment,
      @NonNull LinearLayout lytAmount, @NonNull TextView headline, @NonNull TextView caption,
      @NonNull MaterialButton cancelButton, @NonNull TextView helperText,
      @NonNull TextView footnote) {
    this.rootView = rootView;
    this.rvPaymentMethods = rvPaymentMethods;
    this.etAmount = etAmount;
    this.saveButton = saveButton;
    this.lytEmptyPayment = lytEmptyPayment;
    this.lytAmount = lytAmount;
    this.headline = headline;
    this.caption = caption;
    this.cancelButton = cancelButton;
    this.helperText = helperText;
    this.footnote = footnote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUseAtCashierBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout_ attributes get no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUseAtCashierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach true would return the parent, so false is used and attaching is done
    // by hand to keep root as the layout root.
    View root = inflater.inflate(R.layout.fragment_use_at_cashier, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUseAtCashierBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so its last value survives the break and identifies the
    // missing view.
    int id;
    missingId: {
      id = R.id.rvPaymentMethods;
      RecyclerView rvPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (rvPaymentMethods == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      // The id is snake case while the field is camel case; both are linked only through this
      // lookup.
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.lytEmptyPayment;
      LinearLayout lytEmptyPayment = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyPayment == null) {
        break missingId;
      }

      id = R.id.lytAmount;
      LinearLayout lytAmount = ViewBindings.findChildViewById(rootView, id);
      if (lytAmount == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // Example: if the first seven views exist and cancel_button does not, id stays
      // R.id.cancel_button, helperText and footnote are skipped, and the message ends with
      // id/cancel_button.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.footnote;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentUseAtCashierBinding((LinearLayout) rootView, rvPaymentMethods, etAmount,
          saveButton, lytEmptyPayment, lytAmount, headline, caption, cancelButton, helperText,
          footnote);
    }
    // Converts the stored id into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
