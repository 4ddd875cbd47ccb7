/*
 * Binds the views of the subscription_success layout to typed fields so callers reach them without
 * their own lookups. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up fifteen child ids in a fixed order and only then builds the instance through the
 * private constructor. A missing id stops the lookups and throws a NullPointerException naming
 * that id, so a binding never holds a null view. The root itself must be a LinearLayout, which
 * getRoot returns.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class SubscriptionSuccessBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so this id may sit on any kind of view in the layout; header,
   * adjustSpacerHeight, bindDetails and spacer are all typed this way.
   */
  @NonNull
  public final View header;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final View adjustSpacerHeight;

  /**
   * Looked up with this type as the target, so a view with this id that is not a MaterialButton
   * fails with a ClassCastException in bind.
   */
  @NonNull
  public final MaterialButton trxIdButton;

  @NonNull
  public final View bindDetails;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView tvLabelMerchantName;

  @NonNull
  public final TextView tvMerchantName;

  @NonNull
  public final TextView subscriptionName;

  @NonNull
  public final TextView startedDate;

  @NonNull
  public final TextView paymentDate;

  @NonNull
  public final TextView paymentTotal;

  @NonNull
  public final TextView trxId;

  @NonNull
  public final TextView paymentMethod;

  @NonNull
  public final LinearLayout main;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private SubscriptionSuccessBinding(@NonNull LinearLayout rootView, @NonNull View header,
      @NonNull LinearLayout content, @NonNull View adjustSpacerHeight,
      @NonNull MaterialButton trxIdButton, @NonNull View bindDetails, @NonNull View spacer,
      @NonNull TextView tvLabelMerchantName, @NonNull TextView tvMerchantName,
      @NonNull TextView subscriptionName, @NonNull TextView startedDate,
      @NonNull TextView paymentDate, @NonNull TextView paymentTotal, @NonNull TextView trxId,
      @NonNull TextView paymentMethod, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.header = header;
    this.content = content;
    this.adjustSpacerHeight = adjustSpacerHeight;
    this.trxIdButton = trxIdButton;
    this.bindDetails = bindDetails;
    this.spacer = spacer;
    this.tvLabelMerchantName = tvLabelMerchantName;
    this.tvMerchantName = tvMerchantName;
    this.subscriptionName = subscriptionName;
    this.startedDate = startedDate;
    this.paymentDate = paymentDate;
    this.paymentTotal = paymentTotal;
    this.trxId = trxId;
    this.paymentMethod = paymentMethod;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout params until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, so the returned view is the layout's root rather than
    // the parent; the parent only supplies layout params. When attachToParent is true, parent must
    // be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.subscription_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the layout root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static SubscriptionSuccessBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so when the block is left early it names the view that
    // was not found.
    int id;
    // A break leaves this labeled block, skips the constructor call and falls through to the throw
    // below, so each lookup runs only if all earlier ones succeeded. Example: if header and trxId
    // are both absent, only header is reported.
    missingId: {
      id = R.id.header;
      // findChildViewById searches the views below rootView for the id and returns null when none
      // has it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.adjustSpacerHeight;
      View adjustSpacerHeight = ViewBindings.findChildViewById(rootView, id);
      if (adjustSpacerHeight == null) {
        break missingId;
      }

      id = R.id.trxIdButton;
      MaterialButton trxIdButton = ViewBindings.findChildViewById(rootView, id);
      if (trxIdButton == null) {
        break missingId;
      }

      id = R.id.bindDetails;
      View bindDetails = ViewBindings.findChildViewById(rootView, id);
      if (bindDetails == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvLabelMerchantName;
      TextView tvLabelMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelMerchantName == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      TextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.subscriptionName;
      TextView subscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionName == null) {
        break missingId;
      }

      id = R.id.startedDate;
      TextView startedDate = ViewBindings.findChildViewById(rootView, id);
      if (startedDate == null) {
        break missingId;
      }

      id = R.id.paymentDate;
      TextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.paymentTotal;
      TextView paymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (paymentTotal == null) {
        break missingId;
      }

      id = R.id.trxId;
      TextView trxId = ViewBindings.findChildViewById(rootView, id);
      if (trxId == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      TextView paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.main;
      // Like the others, main is searched among rootView's descendants, so it names a child layout
      // and not the root.
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new SubscriptionSuccessBinding((LinearLayout) rootView, header, content,
          adjustSpacerHeight, trxIdButton, bindDetails, spacer, tvLabelMerchantName,
          tvMerchantName, subscriptionName, startedDate, paymentDate, paymentTotal, trxId,
          paymentMethod, main);
    }
    // getResourceName gives the full "package:type/entry" name of the id, which goes into the
    // message; throwing here means callers never receive a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
