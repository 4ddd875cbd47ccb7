/*
 * Binds eight child views of a ConstraintLayout-rooted screen, including an OtpView from the
 * com.mukeshsolanki library. Callers pass an already-inflated view to bind. bind searches for each
 * child in a fixed order and builds the binding through the private constructor. If a child is
 * absent, bind throws, naming the first absent id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mukeshsolanki.OtpView;

public final class OtpCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgLogo;

  @NonNull
  public final OtpView otpView;

  /**
   * A child LinearLayout found by id below the root, not the root's own parent in the view
   * hierarchy.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView txtSendTo;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTimerThree;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWelcome;

  /**
   * Only bind calls this, after every lookup returned non-null.
   */
  private OtpCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBgLogo,
      @NonNull OtpView otpView, @NonNull LinearLayout parent, @NonNull TextView txtSendTo,
      @NonNull TextView txtTimer, @NonNull TextView txtTimerThree, @NonNull TextView txtTitle,
      @NonNull TextView txtWelcome) {
    this.rootView = rootView;
    this.imgBgLogo = imgBgLogo;
    this.otpView = otpView;
    this.parent = parent;
    this.txtSendTo = txtSendTo;
    this.txtTimer = txtTimer;
    this.txtTimerThree = txtTimerThree;
    this.txtTitle = txtTitle;
    this.txtWelcome = txtWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, or the final cast throws ClassCastException. Each child
   * is cast before its null check, so a wrong-class view under a listed id fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public static OtpCodeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break exits with id holding the failing lookup; the label does not clash with the later
    // String of the same name.
    missingId: {
      id = 2131362105;
      ImageView imgBgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBgLogo == null) {
        break missingId;
      }

      id = 2131362542;
      // The cast requires the view at this id to be an OtpView or a subclass of it.
      OtpView otpView = (OtpView) ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = 2131363531;
      LinearLayout parent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = 2131364361;
      TextView txtSendTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSendTo == null) {
        break missingId;
      }

      id = 2131364410;
      TextView txtTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = 2131364488;
      TextView txtTimerThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTimerThree == null) {
        break missingId;
      }

      id = 2131364571;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = 2131364584;
      TextView txtWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new OtpCodeBinding((ConstraintLayout) rootView, imgBgLogo, otpView, parent, txtSendTo,
          txtTimer, txtTimerThree, txtTitle, txtWelcome);
    }
    // Gives the package:type/entry name for the message; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
