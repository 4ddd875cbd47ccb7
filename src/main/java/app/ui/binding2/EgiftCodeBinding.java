/*
 * Holds the egift_code layout's ConstraintLayout root and seven children: text views, a constraint
 * Group, a Material button and an image view. inflate always routes through bind. bind resolves
 * each ID in the declared order and throws, naming the first one that is absent. Every field is
 * non-null once construction succeeds.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class EgiftCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVoucherName;

  /**
   * A ConstraintLayout Group is found by ID like any view. Changing its visibility changes the
   * visibility of the views it references in the layout.
   */
  @NonNull
  public final Group groupGuide;

  @NonNull
  public final TextView guideLink;

  @NonNull
  public final MaterialButton supportButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView codeNumber;

  @NonNull
  public final AppCompatImageView ivBarcode;

  private EgiftCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvVoucherName,
      @NonNull Group groupGuide, @NonNull TextView guideLink, @NonNull MaterialButton supportButton,
      @NonNull TextView label, @NonNull TextView codeNumber,
      @NonNull AppCompatImageView ivBarcode) {
    this.rootView = rootView;
    this.tvVoucherName = tvVoucherName;
    this.groupGuide = groupGuide;
    this.guideLink = guideLink;
    this.supportButton = supportButton;
    this.label = label;
    this.codeNumber = codeNumber;
    this.ivBarcode = ivBarcode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgiftCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgiftCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added to parent by the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.egift_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgiftCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that the break target knows which view failed. Later
    // views are skipped once one lookup returns null.
    missingId: {
      id = R.id.tvVoucherName;
      TextView tvVoucherName = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherName == null) {
        break missingId;
      }

      id = R.id.groupGuide;
      Group groupGuide = ViewBindings.findChildViewById(rootView, id);
      if (groupGuide == null) {
        break missingId;
      }

      id = R.id.guideLink;
      TextView guideLink = ViewBindings.findChildViewById(rootView, id);
      if (guideLink == null) {
        break missingId;
      }

      id = R.id.supportButton;
      MaterialButton supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // The ID here is the generic name label, and the field takes the same name.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.codeNumber;
      TextView codeNumber = ViewBindings.findChildViewById(rootView, id);
      if (codeNumber == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      AppCompatImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      // The cast to ConstraintLayout ties this holder to that root type. A different root throws
      // ClassCastException after all seven lookups have succeeded.
      return new EgiftCodeBinding((ConstraintLayout) rootView, tvVoucherName, groupGuide, guideLink,
          supportButton, label, codeNumber, ivBarcode);
    }
    // id holds the ID whose lookup returned null. It is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
