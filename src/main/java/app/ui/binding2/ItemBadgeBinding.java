/*
 * Binds a LinearLayout row that holds an icon and two text views. bind searches for the icon, then
 * the label, then rowItemDistributorName, and returns a binding only if all three exist; the first
 * missing one is named in a NullPointerException.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView rowItemDistributorName;

  /**
   * Only bind calls this private constructor, and only after all three children were found.
   */
  private ItemBadgeBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView iconView,
      @NonNull TextView labelView,
          @NonNull TextView rowItemDistributorName) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelView = labelView;
    this.rowItemDistributorName = rowItemDistributorName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = 2131363180;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363897;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // This id comes from an R.id constant, unlike the two literals before it; the failure
      // handling is the same.
      id = R.id.rowItemDistributorName;
      TextView rowItemDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (rowItemDistributorName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a wrong root type raises ClassCastException
      // after all lookups have passed.
      return new ItemBadgeBinding((LinearLayout) rootView, iconView, labelView,
              rowItemDistributorName);
    }
    // The resource name comes from the last id assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
