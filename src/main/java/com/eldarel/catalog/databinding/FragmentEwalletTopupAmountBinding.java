/*
 * Binds the fragment_ewallet_topup_amount layout to twenty-one typed final fields under a
 * LinearLayout root, including two RecyclerViews, a text input and a NestedScrollView. inflate
 * inflates the layout unattached, attaches it by hand if asked, and calls bind. bind looks the ids
 * up one after another and stops at the first absent one with a NullPointerException naming it.
 * The private constructor runs only after all lookups succeed, so a returned instance has every
 * field set.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentEwalletTopupAmountBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so it must receive this layout's
   * root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final TextView countText;

  /**
   * Bound from the layout id list_view; like historyList, it needs a layout manager and adapter
   * before it shows items.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout lytInfo;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvEWalletRemainingTopup;

  @NonNull
  public final AppCompatImageView ivEWalletImage;

  @NonNull
  public final LinearLayout lytFixedAmount;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * TextInputEditText, so its text is read through getText as an Editable; binding sets no
   * listeners or input rules on it.
   */
  @NonNull
  public final TextInputEditText etCustomAmount;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final LinearLayout lytCustomAmount;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final LinearLayout lytButtonContinue;

  @NonNull
  public final LinearLayout lytError;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout filterLayout;

  /**
   * NestedScrollView allows a single direct child, so any further content must sit inside that
   * child in the layout.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView emptyText;

  /**
   * Private and assignment-only; it relies on bind having checked each of the twenty-one child
   * views for null.
   */
  private FragmentEwalletTopupAmountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton backButton, @NonNull TextView countText,
      @NonNull RecyclerView listView, @NonNull LinearLayout lytInfo, @NonNull TextView totalText,
      @NonNull TextView subtitleText, @NonNull TextView tvEWalletRemainingTopup,
      @NonNull AppCompatImageView ivEWalletImage, @NonNull LinearLayout lytFixedAmount,
      @NonNull RecyclerView historyList, @NonNull MaterialButton actionButton,
      @NonNull TextInputEditText etCustomAmount, @NonNull LinearLayout chipLayout,
      @NonNull LinearLayout lytCustomAmount, @NonNull TextView dateText,
      @NonNull LinearLayout lytButtonContinue, @NonNull LinearLayout lytError,
      @NonNull View separator, @NonNull LinearLayout filterLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.countText = countText;
    this.listView = listView;
    this.lytInfo = lytInfo;
    this.totalText = totalText;
    this.subtitleText = subtitleText;
    this.tvEWalletRemainingTopup = tvEWalletRemainingTopup;
    this.ivEWalletImage = ivEWalletImage;
    this.lytFixedAmount = lytFixedAmount;
    this.historyList = historyList;
    this.actionButton = actionButton;
    this.etCustomAmount = etCustomAmount;
    this.chipLayout = chipLayout;
    this.lytCustomAmount = lytCustomAmount;
    this.dateText = dateText;
    this.lytButtonContinue = lytButtonContinue;
    this.lytError = lytError;
    this.separator = separator;
    this.filterLayout = filterLayout;
    this.scrollView = scrollView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEwalletTopupAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEwalletTopupAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root rather than parent;
    // parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.fragment_ewallet_topup_amount, parent, false);
    // When true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEwalletTopupAmountBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which is also the id reported if the block is left by a break.
    int id;
    // A labelled block rather than nested ifs: each lookup that returns null breaks to the throw,
    // and the return inside is the only way past all twenty-one checks.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Layout ids in snake case, such as list_view, history_list, chip_layout and filter_layout,
      // map to camel-case fields; the error text uses the layout form.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.lytInfo;
      LinearLayout lytInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytInfo == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tvEWalletRemainingTopup;
      TextView tvEWalletRemainingTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvEWalletRemainingTopup == null) {
        break missingId;
      }

      id = R.id.ivEWalletImage;
      AppCompatImageView ivEWalletImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEWalletImage == null) {
        break missingId;
      }

      id = R.id.lytFixedAmount;
      LinearLayout lytFixedAmount = ViewBindings.findChildViewById(rootView, id);
      if (lytFixedAmount == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.etCustomAmount;
      // As with every lookup here, a view of another class at this id throws ClassCastException on
      // assignment instead of counting as missing.
      TextInputEditText etCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (etCustomAmount == null) {
        break missingId;
      }

      id = R.id.chip_layout;
      LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, id);
      if (chipLayout == null) {
        break missingId;
      }

      id = R.id.lytCustomAmount;
      LinearLayout lytCustomAmount = ViewBindings.findChildViewById(rootView, id);
      if (lytCustomAmount == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.lytButtonContinue;
      LinearLayout lytButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (lytButtonContinue == null) {
        break missingId;
      }

      id = R.id.lytError;
      LinearLayout lytError = ViewBindings.findChildViewById(rootView, id);
      if (lytError == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above; swapping
      // two views of the same type here would compile yet bind them to the wrong fields.
      return new FragmentEwalletTopupAmountBinding((LinearLayout) rootView, backButton, countText,
          listView, lytInfo, totalText, subtitleText, tvEWalletRemainingTopup, ivEWalletImage,
          lytFixedAmount, historyList, actionButton, etCustomAmount, chipLayout, lytCustomAmount,
          dateText, lytButtonContinue, lytError, separator, filterLayout, scrollView, emptyText);
    }
    // Example: if the first eighteen views are found but filter_layout is not, id equals
    // R.id.filter_layout, so the message ends with id/filter_layout, and scrollView and emptyText
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout missing one of these ids fails at runtime when bind runs, not when
    // the code compiles.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
