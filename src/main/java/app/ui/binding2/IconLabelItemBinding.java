/*
 * Binds a list item with a LinearLayout root that holds two image views, a badge image and a text
 * label. inflate builds the tree from R.layout.listitem_icon_label, and bind looks up the four
 * children by id, throwing a NullPointerException that names the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconLabelItemBinding implements ViewBinding {
  private final LinearLayout root;

  public final AppCompatImageView icon;

  public final ImageView badge;

  public final TextView label;

  /**
   * Separate from icon: this field comes from R.id.iv_icon and icon from R.id.icon, and both must
   * be present.
   */
  public final AppCompatImageView ivIcon;

  private IconLabelItemBinding(LinearLayout root, AppCompatImageView icon, ImageView badge,
      TextView label,
          AppCompatImageView ivIcon) {
    this.root = root;
    this.icon = icon;
    this.badge = badge;
    this.label = label;
    this.ivIcon = ivIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static IconLabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here keeps parent only as a source of layout params; the view is added by hand
    // below when asked.
    View root = inflater.inflate(R.layout.listitem_icon_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IconLabelItemBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The LinearLayout cast is the last step, so a root of another type throws
      // ClassCastException only after all four lookups pass.
      return new IconLabelItemBinding((LinearLayout) rootView, icon, badge, label,
              ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
