/*
 * Holds typed, non-null references to thirty views of the fragment_point_exchange layout and to
 * its LinearLayout root, so callers read fields instead of searching the tree. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up each id in a fixed order and
 * either constructs the binding with every view found or throws on the first one it cannot find.
 * The constructor is private and every field is final, so each instance stays tied to the one tree
 * it was built from.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot,
 * without knowing any of the fields below.
 */
public final class FragmentPointExchangeBinding implements ViewBinding {
  /**
   * Private, so the root is read through getRoot; bind fills it by casting the view it was given,
   * so it is the very view that was searched.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBalanceName;

  @NonNull
  public final TextView tvBalanceAmount;

  @NonNull
  public final TextView tvBalanceDecrease;

  @NonNull
  public final AppCompatImageView ivBrand;

  @NonNull
  public final MaterialButton bSelectBalance;

  /**
   * Declared as LinearLayout, so bind's lookup for R.id.clBottom throws ClassCastException if the
   * layout gives that id to any other view class.
   */
  @NonNull
  public final LinearLayout clBottom;

  @NonNull
  public final TextView tvAwardAdd;

  @NonNull
  public final TextView tvPaymentChoose;

  @NonNull
  public final TextView tvCurrentPoint;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Typed as EditText, so any EditText subclass placed under this id still matches the lookup.
   */
  @NonNull
  public final EditText etAmount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView ivItem;

  @NonNull
  public final TextView valueText6;

  @NonNull
  public final MaterialButton bSeeDetail;

  @NonNull
  public final LinearLayout sectionOneLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id; callers must cast it
   * themselves to reach subclass methods.
   */
  @NonNull
  public final View isCancelable;

  @NonNull
  public final TextView tvManualInfo;

  @NonNull
  public final LinearLayout lytMember;

  @NonNull
  public final LinearLayout lytRecipientPhone;

  @NonNull
  public final LinearLayout sectionFourLayout;

  @NonNull
  public final TextView valueText14;

  @NonNull
  public final TextView valueText15;

  @NonNull
  public final TextView valueText13;

  @NonNull
  public final MaterialCardView topCard;

  @NonNull
  public final TextView lStatus;

  /**
   * Also plain View: bind only checks that something with this id exists, not what class it is.
   */
  @NonNull
  public final View fragmentHost;

  @NonNull
  public final TextInputLayout inputLayout;

  /**
   * Only bind calls this, and only after all thirty lookups returned non-null views; the arguments
   * are stored unchanged, in the same order as the fields.
   */
  private FragmentPointExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBalanceName, @NonNull TextView tvBalanceAmount,
      @NonNull TextView tvBalanceDecrease, @NonNull AppCompatImageView ivBrand,
      @NonNull MaterialButton bSelectBalance, @NonNull LinearLayout clBottom,
      @NonNull TextView tvAwardAdd, @NonNull TextView tvPaymentChoose,
      @NonNull TextView tvCurrentPoint, @NonNull ProgressBar loadingBar, @NonNull EditText etAmount,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView ivItem, @NonNull TextView valueText6,
      @NonNull MaterialButton bSeeDetail, @NonNull LinearLayout sectionOneLayout,
      @NonNull TextView labelText, @NonNull MaterialButton actionButton, @NonNull View isCancelable,
      @NonNull TextView tvManualInfo, @NonNull LinearLayout lytMember,
      @NonNull LinearLayout lytRecipientPhone, @NonNull LinearLayout sectionFourLayout,
      @NonNull TextView valueText14, @NonNull TextView valueText15, @NonNull TextView valueText13,
      @NonNull MaterialCardView topCard, @NonNull TextView lStatus, @NonNull View fragmentHost,
      @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.tvBalanceName = tvBalanceName;
    this.tvBalanceAmount = tvBalanceAmount;
    this.tvBalanceDecrease = tvBalanceDecrease;
    this.ivBrand = ivBrand;
    this.bSelectBalance = bSelectBalance;
    this.clBottom = clBottom;
    this.tvAwardAdd = tvAwardAdd;
    this.tvPaymentChoose = tvPaymentChoose;
    this.tvCurrentPoint = tvCurrentPoint;
    this.loadingBar = loadingBar;
    this.etAmount = etAmount;
    this.toolbar = toolbar;
    this.ivItem = ivItem;
    this.valueText6 = valueText6;
    this.bSeeDetail = bSeeDetail;
    this.sectionOneLayout = sectionOneLayout;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.isCancelable = isCancelable;
    this.tvManualInfo = tvManualInfo;
    this.lytMember = lytMember;
    this.lytRecipientPhone = lytRecipientPhone;
    this.sectionFourLayout = sectionFourLayout;
    this.valueText14 = valueText14;
    this.valueText15 = valueText15;
    this.valueText13 = valueText13;
    this.topCard = topCard;
    this.lStatus = lStatus;
    this.fragmentHost = fragmentHost;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPointExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_width and layout_height into
    // LayoutParams, so they are dropped; a container the root is later added to supplies default
    // LayoutParams instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPointExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, while a
    // non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.fragment_point_exchange, parent, false);
    // Attaching happens here instead, so root keeps pointing at the layout; a true flag with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gives the same result whether or not the root was attached, because it searches only
    // within root.
    return bind(root);
  }

  @NonNull
  public static FragmentPointExchangeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks to the error path below,
    // skipping the remaining lookups and the constructor.
    missingId: {
      // Each lookup returns null when no view under rootView carries the id.
      id = R.id.tvBalanceName;
      TextView tvBalanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceName == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss; with both tvBalanceAmount and
      // lStatus absent, the break happens here and only R.id.tvBalanceAmount is reported.
      id = R.id.tvBalanceAmount;
      TextView tvBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceAmount == null) {
        break missingId;
      }

      id = R.id.tvBalanceDecrease;
      TextView tvBalanceDecrease = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceDecrease == null) {
        break missingId;
      }

      id = R.id.ivBrand;
      AppCompatImageView ivBrand = ViewBindings.findChildViewById(rootView, id);
      if (ivBrand == null) {
        break missingId;
      }

      id = R.id.bSelectBalance;
      MaterialButton bSelectBalance = ViewBindings.findChildViewById(rootView, id);
      if (bSelectBalance == null) {
        break missingId;
      }

      id = R.id.clBottom;
      LinearLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.tvAwardAdd;
      TextView tvAwardAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardAdd == null) {
        break missingId;
      }

      id = R.id.tvPaymentChoose;
      TextView tvPaymentChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentChoose == null) {
        break missingId;
      }

      id = R.id.tvCurrentPoint;
      TextView tvCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPoint == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivItem;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.valueText6;
      TextView valueText6 = ViewBindings.findChildViewById(rootView, id);
      if (valueText6 == null) {
        break missingId;
      }

      id = R.id.bSeeDetail;
      MaterialButton bSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (bSeeDetail == null) {
        break missingId;
      }

      id = R.id.sectionOneLayout;
      LinearLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionOneLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.isCancelable;
      View isCancelable = ViewBindings.findChildViewById(rootView, id);
      if (isCancelable == null) {
        break missingId;
      }

      id = R.id.tvManualInfo;
      TextView tvManualInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvManualInfo == null) {
        break missingId;
      }

      id = R.id.lytMember;
      LinearLayout lytMember = ViewBindings.findChildViewById(rootView, id);
      if (lytMember == null) {
        break missingId;
      }

      id = R.id.lytRecipientPhone;
      LinearLayout lytRecipientPhone = ViewBindings.findChildViewById(rootView, id);
      if (lytRecipientPhone == null) {
        break missingId;
      }

      id = R.id.sectionFourLayout;
      LinearLayout sectionFourLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionFourLayout == null) {
        break missingId;
      }

      id = R.id.valueText14;
      TextView valueText14 = ViewBindings.findChildViewById(rootView, id);
      if (valueText14 == null) {
        break missingId;
      }

      id = R.id.valueText15;
      TextView valueText15 = ViewBindings.findChildViewById(rootView, id);
      if (valueText15 == null) {
        break missingId;
      }

      id = R.id.valueText13;
      TextView valueText13 = ViewBindings.findChildViewById(rootView, id);
      if (valueText13 == null) {
        break missingId;
      }

      id = R.id.topCard;
      MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
      if (topCard == null) {
        break missingId;
      }

      id = R.id.lStatus;
      TextView lStatus = ViewBindings.findChildViewById(rootView, id);
      if (lStatus == null) {
        break missingId;
      }

      id = R.id.fragmentHost;
      View fragmentHost = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHost == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      // Last required view; when it is found, control falls through to the constructor call.
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Reached only if all thirty lookups succeeded; the cast requires the layout's outermost
      // element to be a LinearLayout, otherwise ClassCastException follows even though every child
      // was found.
      return new FragmentPointExchangeBinding((LinearLayout) rootView, tvBalanceName,
          tvBalanceAmount, tvBalanceDecrease, ivBrand, bSelectBalance, clBottom, tvAwardAdd,
          tvPaymentChoose, tvCurrentPoint, loadingBar, etAmount, toolbar, ivItem, valueText6,
          bSeeDetail, sectionOneLayout, labelText, actionButton, isCancelable, tvManualInfo,
          lytMember, lytRecipientPhone, sectionFourLayout, valueText14, valueText15, valueText13,
          topCard, lStatus, fragmentHost, inputLayout);
    }
    // getResourceName turns the int into its full package:type/entry name, so the message shows a
    // name ending in id/tvBalanceAmount rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here at bind time keeps null out of every field; the exception is a
    // NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
