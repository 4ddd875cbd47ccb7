/*
 * Holds typed references to the share sheet's title, subtitle and six share buttons under a
 * LinearLayout root. The inflate overloads build the view and defer to bind. bind looks the eight
 * children up in order and throws a NullPointerException naming the first id it cannot find, so a
 * caller gets every reference or none.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.franchise.R;
import com.google.android.material.button.MaterialButton;

public final class ShareSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The buttons are only held here; this class attaches no click handling, so that stays with the
   * caller.
   */
  @NonNull
  public final MaterialButton fbButton;

  @NonNull
  public final MaterialButton lineButton;

  @NonNull
  public final MaterialButton messengerButton;

  @NonNull
  public final MaterialButton linkedInButton;

  @NonNull
  public final MaterialButton copyLinkButton;

  @NonNull
  public final MaterialButton moreButton;

  /**
   * Reachable only from bind, so each field is filled with a view that was found.
   */
  private ShareSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull MaterialButton fbButton,
      @NonNull MaterialButton lineButton, @NonNull MaterialButton messengerButton,
      @NonNull MaterialButton linkedInButton, @NonNull MaterialButton copyLinkButton,
      @NonNull MaterialButton moreButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.fbButton = fbButton;
    this.lineButton = lineButton;
    this.messengerButton = messengerButton;
    this.linkedInButton = linkedInButton;
    this.copyLinkButton = copyLinkButton;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says, so bind gets the sheet's own root; the
    // optional addView then attaches it.
    View root = inflater.inflate(R.layout.share_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareSheetBinding bind(@NonNull View rootView) {
    // Holds the id tried last; after a failed lookup it identifies the absent view.
    int id;
    missingId: {
      // The title and subtitle come first, then the buttons in declared order, and this order
      // fixes which absent id is reported.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.fbButton;
      MaterialButton fbButton = ViewBindings.findChildViewById(rootView, id);
      if (fbButton == null) {
        break missingId;
      }

      id = R.id.lineButton;
      MaterialButton lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.messengerButton;
      MaterialButton messengerButton = ViewBindings.findChildViewById(rootView, id);
      if (messengerButton == null) {
        break missingId;
      }

      id = R.id.linkedInButton;
      MaterialButton linkedInButton = ViewBindings.findChildViewById(rootView, id);
      if (linkedInButton == null) {
        break missingId;
      }

      id = R.id.copyLinkButton;
      MaterialButton copyLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (copyLinkButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      MaterialButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws even after all children were found.
      return new ShareSheetBinding((LinearLayout) rootView, titleText, subtitleText, fbButton,
          lineButton, messengerButton, linkedInButton, copyLinkButton, moreButton);
    }
    // Builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
