/*
 * Holds typed references to the eleven required children of a panel layout plus its
 * ConstraintLayout root. The static bind method looks each child up by id in a fixed order and
 * hands them to the private constructor. The first lookup that returns null stops binding with an
 * exception naming that resource, so an instance never has a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class WalletPanelBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageButton backButton;

  public final MaterialButton cancelButton;

  public final MaterialButton confirmButton;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references together rather
   * than holding them as children.
   */
  public final Group detailsGroup;

  public final ConstraintLayout panelContainer;

  public final LinearLayout leftPanel;

  public final LinearLayout rightPanel;

  public final RecyclerView overlayContent;

  public final TextView dividerText;

  public final TextView infoText;

  public final TextView titleText;

  /**
   * Argument order must match the call in bind: cancelButton and confirmButton share a type, as do
   * leftPanel and rightPanel and the three TextViews, so a swap would compile but bind the wrong
   * views.
   */
  private WalletPanelBinding(ConstraintLayout rootView,
      AppCompatImageButton backButton, MaterialButton cancelButton,
      MaterialButton confirmButton, Group detailsGroup,
      ConstraintLayout panelContainer, LinearLayout leftPanel,
      LinearLayout rightPanel, RecyclerView overlayContent,
      TextView dividerText, TextView infoText, TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.detailsGroup = detailsGroup;
    this.panelContainer = panelContainer;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.overlayContent = overlayContent;
    this.dividerText = dividerText;
    this.infoText = infoText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is cast only in the return statement, so a root of the wrong type throws
   * ClassCastException after all eleven lookups have succeeded.
   */
  public static WalletPanelBinding bind(View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Any break jumps past the return to the exception below.
    missingId: {
      id = 2114322543;
      AppCompatImageButton backButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2114322551;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2114322569;
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = 2114322752;
      Group detailsGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = 2114322855;
      ConstraintLayout panelContainer =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = 2114322862;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2114322870;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2114322989;
      RecyclerView overlayContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (overlayContent == null) {
        break missingId;
      }

      id = 2114323169;
      TextView dividerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dividerText == null) {
        break missingId;
      }

      id = 2114323222;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2114323231;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is not one of the looked-up children; it is the view bind received, cast to the
      // root type.
      return new WalletPanelBinding((ConstraintLayout) rootView, backButton, cancelButton,
          confirmButton, detailsGroup, panelContainer, leftPanel, rightPanel, overlayContent,
          dividerText, infoText, titleText);
    }
    // Example: if backButton, cancelButton and confirmButton resolve but detailsGroup does not, id
    // holds 2114322752 and that resource's name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
