/*
 * Gives typed access to eight required views of the fragment_login layout under a NestedScrollView
 * root, among them a BannerView and the ExpandableLayout held as bannerHolder. inflate turns that
 * layout into a view tree and forwards it to bind. bind resolves each id once, in field order, and
 * builds the binding only when every one is present. A missing id, or a root of another type,
 * makes bind throw instead of returning a partly filled object.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.BannerView;
import com.google.android.material.button.MaterialButton;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView versionText;

  /**
   * Typed as LinearLayout, so the view with the clearDrawable id must be a LinearLayout or a
   * subclass. Any other type throws ClassCastException at its assignment in bind.
   */
  @NonNull
  public final LinearLayout clearDrawable;

  /**
   * Typed as a plain View, so a view of any type may carry the showContact id.
   */
  @NonNull
  public final View showContact;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ExpandableLayout bannerHolder;

  @NonNull
  public final MaterialButton skipButton;

  @NonNull
  public final MaterialButton helpButton;

  /**
   * Private, so the only caller is bind, after all eight views have been found.
   */
  private FragmentLoginBinding(@NonNull NestedScrollView rootView, @NonNull TextView versionText,
      @NonNull LinearLayout clearDrawable, @NonNull View showContact,
      @NonNull MaterialButton continueButton, @NonNull BannerView bannerView,
      @NonNull ExpandableLayout bannerHolder, @NonNull MaterialButton skipButton,
      @NonNull MaterialButton helpButton) {
    this.rootView = rootView;
    this.versionText = versionText;
    this.clearDrawable = clearDrawable;
    this.showContact = showContact;
    this.continueButton = continueButton;
    this.bannerView = bannerView;
    this.bannerHolder = bannerHolder;
    this.skipButton = skipButton;
    this.helpButton = helpButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach return a root with no parent layout params that is not yet in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attachment is done by hand after inflation, so both cases share one bind call. A true
    // attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The block exits at the first null with id still holding that view's id. For example, if
    // continueButton is absent, the exception names R.id.continueButton, and bannerView,
    // bannerHolder, skipButton and helpButton are never searched.
    missingId: {
      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.clearDrawable;
      LinearLayout clearDrawable = ViewBindings.findChildViewById(rootView, id);
      if (clearDrawable == null) {
        break missingId;
      }

      id = R.id.showContact;
      View showContact = ViewBindings.findChildViewById(rootView, id);
      if (showContact == null) {
        break missingId;
      }

      id = R.id.continueButton;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bannerHolder;
      ExpandableLayout bannerHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerHolder == null) {
        break missingId;
      }

      id = R.id.skipButton;
      MaterialButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.helpButton;
      MaterialButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast then requires the root to be a
      // NestedScrollView, otherwise it throws ClassCastException.
      return new FragmentLoginBinding((NestedScrollView) rootView, versionText, clearDrawable,
          showContact, continueButton, bannerView, bannerHolder, skipButton, helpButton);
    }
    // getResourceName turns the int id into its package-qualified name, so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
