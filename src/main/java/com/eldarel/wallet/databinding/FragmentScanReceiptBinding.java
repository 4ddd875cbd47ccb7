/*
 * Holds the inflated fragment_scan_receipt layout and its thirteen child views as final fields, so
 * callers can reach them without lookups or null checks. Both inflate overloads end in bind. bind
 * looks up each view by id in a fixed order, builds the instance only when all are present, and
 * otherwise throws naming the first missing id. The root is kept private and returned by getRoot
 * as a NestedScrollView, so the layout's top element must be one.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentScanReceiptBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy; bind casts the view it was given to NestedScrollView, so a layout
   * whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText etInputCode;

  @NonNull
  public final ExpandableLayout elScanMessage;

  @NonNull
  public final TextView tvScanMessage;

  @NonNull
  public final AppCompatImageView ivScanMessageIcon;

  @NonNull
  public final PermissionDeniedPlaceholderView vPermissionDenied;

  @NonNull
  public final AppCompatImageButton btFlash;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final TextView tvToolbarTitleDesc;

  @NonNull
  public final MaterialButton bCloseBottom;

  @NonNull
  public final MaterialButton btBack;

  @NonNull
  public final MaterialButton btHelp;

  @NonNull
  public final MaterialButton btExpand;

  @NonNull
  public final ExpandableLayout elInputCode;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentScanReceiptBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText etInputCode, @NonNull ExpandableLayout elScanMessage,
      @NonNull TextView tvScanMessage, @NonNull AppCompatImageView ivScanMessageIcon,
      @NonNull PermissionDeniedPlaceholderView vPermissionDenied, @NonNull AppCompatImageButton btFlash,
      @NonNull MaterialButton btSubmit, @NonNull TextView tvToolbarTitleDesc,
      @NonNull MaterialButton bCloseBottom, @NonNull MaterialButton btBack,
      @NonNull MaterialButton btHelp, @NonNull MaterialButton btExpand,
      @NonNull ExpandableLayout elInputCode) {
    this.rootView = rootView;
    this.etInputCode = etInputCode;
    this.elScanMessage = elScanMessage;
    this.tvScanMessage = tvScanMessage;
    this.ivScanMessageIcon = ivScanMessageIcon;
    this.vPermissionDenied = vPermissionDenied;
    this.btFlash = btFlash;
    this.btSubmit = btSubmit;
    this.tvToolbarTitleDesc = tvToolbarTitleDesc;
    this.bCloseBottom = bCloseBottom;
    this.btBack = btBack;
    this.btHelp = btHelp;
    this.btExpand = btExpand;
    this.elInputCode = elInputCode;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentScanReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that match it, while the fixed false
    // keeps the inflater from attaching; attaching, when asked for, is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.fragment_scan_receipt, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; through the one-argument
      // overload this branch is never taken.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanReceiptBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and the block is left, it still holds
    // the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below and skips the
    // constructor; the block returns normally only after all thirteen views are found.
    missingId: {
      id = R.id.etInputCode;
      // Searches the root's descendants for the id; the result is typed by the receiving variable,
      // so a view of another class under this id fails with ClassCastException.
      TextInputEditText etInputCode = ViewBindings.findChildViewById(rootView, id);
      if (etInputCode == null) {
        break missingId;
      }

      id = R.id.elScanMessage;
      ExpandableLayout elScanMessage = ViewBindings.findChildViewById(rootView, id);
      if (elScanMessage == null) {
        break missingId;
      }

      id = R.id.tvScanMessage;
      TextView tvScanMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvScanMessage == null) {
        break missingId;
      }

      id = R.id.ivScanMessageIcon;
      AppCompatImageView ivScanMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScanMessageIcon == null) {
        break missingId;
      }

      id = R.id.vPermissionDenied;
      PermissionDeniedPlaceholderView vPermissionDenied =
          ViewBindings.findChildViewById(rootView, id);
      if (vPermissionDenied == null) {
        break missingId;
      }

      id = R.id.btFlash;
      AppCompatImageButton btFlash = ViewBindings.findChildViewById(rootView, id);
      if (btFlash == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      MaterialButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitleDesc;
      TextView tvToolbarTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitleDesc == null) {
        break missingId;
      }

      id = R.id.bCloseBottom;
      MaterialButton bCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (bCloseBottom == null) {
        break missingId;
      }

      id = R.id.btBack;
      MaterialButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.btHelp;
      MaterialButton btHelp = ViewBindings.findChildViewById(rootView, id);
      if (btHelp == null) {
        break missingId;
      }

      id = R.id.btExpand;
      MaterialButton btExpand = ViewBindings.findChildViewById(rootView, id);
      if (btExpand == null) {
        break missingId;
      }

      id = R.id.elInputCode;
      ExpandableLayout elInputCode = ViewBindings.findChildViewById(rootView, id);
      if (elInputCode == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, because several share a type
      // (five MaterialButtons, two TextViews, two ExpandableLayouts) and a swap would compile but
      // bind the wrong views.
      return new FragmentScanReceiptBinding((NestedScrollView) rootView, etInputCode, elScanMessage,
          tvScanMessage, ivScanMessageIcon, vPermissionDenied, btFlash, btSubmit,
          tvToolbarTitleDesc, bCloseBottom, btBack, btHelp, btExpand, elInputCode);
    }
    // Turns the integer id into its resource name for the message; for example, if etInputCode is
    // found but elScanMessage is not, the block is left at the second check with id equal to
    // R.id.elScanMessage, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
