/*
 * Binds a row layout rooted at a ConstraintLayout, exposing two text views and three images.
 * inflate creates the row detached, attaches it only on request and calls bind. bind checks the
 * five children in order and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView titleText;

    public final AppCompatImageView iconImage;

    public final AppCompatImageView arrowImage;

    public final TextView valueText;

    public final AppCompatImageView ivIcon;

    private InfoRowBinding(ConstraintLayout rootView, TextView titleText, AppCompatImageView iconImage,
            AppCompatImageView arrowImage, TextView valueText,
            AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.arrowImage = arrowImage;
    this.valueText = valueText;
        this.ivIcon = ivIcon;
  }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, because it is cast when the result is
     * built. That cast runs only after all five lookups succeed, so a missing child is reported
     * before a wrong root type would be.
     */
    public static InfoRowBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131362101;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363182;
            AppCompatImageView iconImage =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363225;
            AppCompatImageView arrowImage =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = 2131364386;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // This lookup uses a generated id constant and the generic return of findChildViewById
            // rather than a numeric id and a cast. A null result still leaves id set for the
            // message below.
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            return new InfoRowBinding((ConstraintLayout) rootView, titleText, iconImage, arrowImage,
                    valueText,
                    ivIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it directly. With
     * false, the inflated row is returned unattached.
     */
    public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131559196, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
