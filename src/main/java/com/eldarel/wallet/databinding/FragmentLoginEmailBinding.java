/*
 * Binds the eight required child views of the fragment_login_email layout to public final fields
 * on a LinearLayout root. These include a BannerView, an ExpandableLayout, two MaterialButtons,
 * and a TextInputLayout with a separate EditText for email input. Both inflate overloads go
 * through LayoutInflater and then bind, which can also take a tree inflated elsewhere. The binding
 * is built only after all eight lookups succeed; otherwise a NullPointerException naming the first
 * missing id is thrown.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.BannerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentLoginEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final ExpandableLayout fragmentContainer;

  @NonNull
  public final MaterialButton openSourceLicensesButton;

  @NonNull
  public final TextView lbInfo;

  @NonNull
  public final TextView version;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * inputEmailLayout and etInputEmail are found independently by id. bind does not check that the
   * EditText sits inside this TextInputLayout.
   */
  @NonNull
  public final TextInputLayout inputEmailLayout;

  @NonNull
  public final EditText etInputEmail;

  /**
   * Private, so instances come only from bind, which passes the eight views in this order after
   * confirming none is null.
   */
  private FragmentLoginEmailBinding(@NonNull LinearLayout rootView, @NonNull BannerView banner,
      @NonNull ExpandableLayout fragmentContainer,
      @NonNull MaterialButton openSourceLicensesButton, @NonNull TextView lbInfo,
      @NonNull TextView version, @NonNull MaterialButton secondaryButton,
      @NonNull TextInputLayout inputEmailLayout, @NonNull EditText etInputEmail) {
    this.rootView = rootView;
    this.banner = banner;
    this.fragmentContainer = fragmentContainer;
    this.openSourceLicensesButton = openSourceLicensesButton;
    this.lbInfo = lbInfo;
    this.version = version;
    this.secondaryButton = secondaryButton;
    this.inputEmailLayout = inputEmailLayout;
    this.etInputEmail = etInputEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach return a detached root, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_email, parent, false);
    // Attaching happens after inflation so that both cases reach the same bind call. When
    // attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginEmailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and each step records its id before searching. For example, with
    // banner found but fragmentContainer missing, id is R.id.fragmentContainer at the break, and
    // the six later views are not searched.
    missingId: {
      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      ExpandableLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.openSourceLicensesButton;
      MaterialButton openSourceLicensesButton = ViewBindings.findChildViewById(rootView, id);
      if (openSourceLicensesButton == null) {
        break missingId;
      }

      id = R.id.lbInfo;
      TextView lbInfo = ViewBindings.findChildViewById(rootView, id);
      if (lbInfo == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.inputEmailLayout;
      TextInputLayout inputEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputEmailLayout == null) {
        break missingId;
      }

      id = R.id.etInputEmail;
      EditText etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException even after every child was found.
      return new FragmentLoginEmailBinding((LinearLayout) rootView, banner, fragmentContainer,
          openSourceLicensesButton, lbInfo, version, secondaryButton, inputEmailLayout,
          etInputEmail);
    }
    // The int id is turned into its package-qualified resource name so the exception identifies
    // the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
