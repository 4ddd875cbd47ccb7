/*
 * Holds the fragment_referral_history_detail layout's NestedScrollView root with fifteen children:
 * ten text views, two linear layouts and three image views. Both inflate overloads end in bind,
 * which looks up every child in one labeled block. bind returns a holder only when all fifteen
 * children are present and the root is a NestedScrollView. The first missing ID ends binding with
 * a NullPointerException naming it. The holder stores references only and sets no text, images or
 * visibility.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentReferralHistoryDetailBinding implements ViewBinding {
  /**
   * The root is typed as a NestedScrollView, and getRoot returns it with that type. The ID lookups
   * search the subtrees beneath the root's children, so the fifteen views can sit deeper than its
   * direct child.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView txtWalletNo;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtInviteContact;

  @NonNull
  public final TextView txtInviteContactLabel;

  @NonNull
  public final TextView txtInviteDesc;

  @NonNull
  public final TextView txtInviteDate;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusLabel;

  @NonNull
  public final TextView txtStatusDesc;

  @NonNull
  public final TextView txtStatusDate;

  /**
   * llReferred and llReferFailed are bound as LinearLayout. Views with these IDs must be
   * LinearLayouts or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout llReferred;

  @NonNull
  public final LinearLayout llReferFailed;

  /**
   * The three step images share the AppCompatImageView type and are bound independently. One of
   * them missing fails the whole bind rather than leaving a null field.
   */
  @NonNull
  public final AppCompatImageView imgStep1;

  @NonNull
  public final AppCompatImageView imgStep2;

  @NonNull
  public final AppCompatImageView imgStep3;

  /**
   * bind passes all sixteen arguments positionally. Many of them share the TextView type, so
   * reordering these parameters without changing the call would silently swap views with no
   * compile error.
   */
  private FragmentReferralHistoryDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView txtWalletNo, @NonNull TextView txtAmount,
      @NonNull TextView txtInviteContact, @NonNull TextView txtInviteContactLabel,
      @NonNull TextView txtInviteDesc, @NonNull TextView txtInviteDate, @NonNull TextView txtStatus,
      @NonNull TextView txtStatusLabel, @NonNull TextView txtStatusDesc,
      @NonNull TextView txtStatusDate, @NonNull LinearLayout llReferred,
      @NonNull LinearLayout llReferFailed, @NonNull AppCompatImageView imgStep1,
      @NonNull AppCompatImageView imgStep2, @NonNull AppCompatImageView imgStep3) {
    this.rootView = rootView;
    this.txtWalletNo = txtWalletNo;
    this.txtAmount = txtAmount;
    this.txtInviteContact = txtInviteContact;
    this.txtInviteContactLabel = txtInviteContactLabel;
    this.txtInviteDesc = txtInviteDesc;
    this.txtInviteDate = txtInviteDate;
    this.txtStatus = txtStatus;
    this.txtStatusLabel = txtStatusLabel;
    this.txtStatusDesc = txtStatusDesc;
    this.txtStatusDate = txtStatusDate;
    this.llReferred = llReferred;
    this.llReferFailed = llReferFailed;
    this.imgStep1 = imgStep1;
    this.imgStep2 = imgStep2;
    this.imgStep3 = imgStep3;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied, and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, and attaching is left to addView below. With
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_referral_history_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralHistoryDetailBinding bind(@NonNull View rootView) {
    int id;
    // Fifteen lookups run in declaration order, and each one first records its ID in id. For
    // example, if imgStep2 is absent, the first thirteen lookups succeed, the block breaks with id
    // set to R.id.imgStep2, and imgStep3 is never searched.
    missingId: {
      id = R.id.txtWalletNo;
      TextView txtWalletNo = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletNo == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtInviteContact;
      TextView txtInviteContact = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteContact == null) {
        break missingId;
      }

      id = R.id.txtInviteContactLabel;
      TextView txtInviteContactLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteContactLabel == null) {
        break missingId;
      }

      id = R.id.txtInviteDesc;
      TextView txtInviteDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteDesc == null) {
        break missingId;
      }

      id = R.id.txtInviteDate;
      TextView txtInviteDate = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteDate == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusLabel;
      TextView txtStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusLabel == null) {
        break missingId;
      }

      id = R.id.txtStatusDesc;
      TextView txtStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusDesc == null) {
        break missingId;
      }

      id = R.id.txtStatusDate;
      TextView txtStatusDate = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusDate == null) {
        break missingId;
      }

      // The two LinearLayout children are looked up after all the text views and before the step
      // images.
      id = R.id.llReferred;
      LinearLayout llReferred = ViewBindings.findChildViewById(rootView, id);
      if (llReferred == null) {
        break missingId;
      }

      id = R.id.llReferFailed;
      LinearLayout llReferFailed = ViewBindings.findChildViewById(rootView, id);
      if (llReferFailed == null) {
        break missingId;
      }

      id = R.id.imgStep1;
      AppCompatImageView imgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep1 == null) {
        break missingId;
      }

      id = R.id.imgStep2;
      AppCompatImageView imgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep2 == null) {
        break missingId;
      }

      id = R.id.imgStep3;
      AppCompatImageView imgStep3 = ViewBindings.findChildViewById(rootView, id);
      if (imgStep3 == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. The root cast throws
      // ClassCastException if the layout's top-level view is not a NestedScrollView.
      return new FragmentReferralHistoryDetailBinding((NestedScrollView) rootView, txtWalletNo,
          txtAmount, txtInviteContact, txtInviteContactLabel, txtInviteDesc, txtInviteDate,
          txtStatus, txtStatusLabel, txtStatusDesc, txtStatusDate, llReferred, llReferFailed,
          imgStep1, imgStep2, imgStep3);
    }
    // Only a failed lookup reaches this point. The ID's resource name is appended to the message,
    // so the failure identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
