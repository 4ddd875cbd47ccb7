/*
 * Gives typed access to a confirmation dialog built from the dialog_confirmation layout: an icon,
 * title and subtitle text, three MaterialButtons, a content LinearLayout and an auto-close text,
 * all under a LinearLayout root. inflate builds the tree and passes it to bind, and a caller
 * holding an already inflated tree can call bind itself. bind resolves all eight children before
 * constructing, so callers get either a complete binding or a NullPointerException naming the
 * absent ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class DialogConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconDialog;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton bPositive;

  @NonNull
  public final MaterialButton bNegative;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvAutoClose;

  @NonNull
  public final MaterialButton dividerButton;

  private DialogConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconDialog, @NonNull TextView tvTitle,
      @NonNull TextView subtitleText, @NonNull MaterialButton bPositive,
      @NonNull MaterialButton bNegative, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvAutoClose, @NonNull MaterialButton dividerButton) {
    this.rootView = rootView;
    this.iconDialog = iconDialog;
    this.tvTitle = tvTitle;
    this.subtitleText = subtitleText;
    this.bPositive = bPositive;
    this.bNegative = bNegative;
    this.contentLayout = contentLayout;
    this.tvAutoClose = tvAutoClose;
    this.dividerButton = dividerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout parameters and nothing
    // is attached. Use the three-argument form when the root must size itself against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. A true attachToParent adds the root afterwards, and with a null
    // parent that addView throws.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in field order, and a break leaves id on the first absent view. A layout
    // lacking both bNegative and dividerButton reports only bNegative.
    missingId: {
      id = R.id.iconDialog;
      AppCompatImageView iconDialog = ViewBindings.findChildViewById(rootView, id);
      if (iconDialog == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bPositive;
      MaterialButton bPositive = ViewBindings.findChildViewById(rootView, id);
      if (bPositive == null) {
        break missingId;
      }

      id = R.id.bNegative;
      MaterialButton bNegative = ViewBindings.findChildViewById(rootView, id);
      if (bNegative == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tvAutoClose;
      TextView tvAutoClose = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoClose == null) {
        break missingId;
      }

      id = R.id.dividerButton;
      MaterialButton dividerButton = ViewBindings.findChildViewById(rootView, id);
      if (dividerButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. Another root type throws ClassCastException
      // after all children were found.
      return new DialogConfirmationBinding((LinearLayout) rootView, iconDialog, tvTitle,
          subtitleText, bPositive, bNegative, contentLayout, tvAutoClose, dividerButton);
    }
    // The message is the fixed prefix followed by the ID's package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
