/*
 * Holds typed references to the views of a form built around an auto-complete input, wrapped
 * around an already inflated LinearLayout root. The static bind method looks up seven child views
 * by resource id in a fixed order. Only when every lookup succeeds does it call the private
 * constructor, and callers then read the public final fields or getRoot. There is no inflate
 * method here, so the layout must be inflated elsewhere and its root passed to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.TadaAutoCompleteTextView;

public final class AutoCompleteFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TadaAutoCompleteTextView autoCompleteInput;

  @NonNull
  public final Group groupContent;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this runs.
   */
  private AutoCompleteFormBinding(@NonNull LinearLayout rootView,
      @NonNull TadaAutoCompleteTextView autoCompleteInput, @NonNull Group groupContent,
      @NonNull AppCompatImageView arrowIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull View divider) {
    this.rootView = rootView;
    this.autoCompleteInput = autoCompleteInput;
    this.groupContent = groupContent;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the resource id of
    // the lookup that failed. For example, if group_content is absent, id equals
    // R.id.group_content and that name goes into the exception message.
    int id;
    missingId: {
      id = R.id.auto_complete_input;
      TadaAutoCompleteTextView autoCompleteInput = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteInput == null) {
        break missingId;
      }

      id = R.id.group_content;
      Group groupContent = ViewBindings.findChildViewById(rootView, id);
      if (groupContent == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass, so a root that is not a LinearLayout
      // raises ClassCastException here instead of the missing-view exception.
      return new AutoCompleteFormBinding((LinearLayout) rootView, autoCompleteInput, groupContent,
          arrowIcon, contentLayout, firstLabel, secondLabel, divider);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message, and because lookups stop at the first null, only
    // that first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
