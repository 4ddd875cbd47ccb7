/*
 * Binds a panel layout rooted at a RelativeLayout, exposing two buttons, a divider, an image, an
 * inner ConstraintLayout, three text views, a Space and a LinearLayout. Both inflate overloads end
 * in one method that inflates detached, optionally attaches and then calls bind. bind checks ten
 * children in a fixed order and either returns a complete instance or throws, naming the first
 * missing child.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class PanelBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    /**
     * Typed as a plain View, so bind stores the lookup result without a cast and accepts any view
     * class that carries this id.
     */
    public final View dividerView;

    public final AppCompatImageView imageView;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final Space spacer;

    public final TextView subtitleText;

    public final TextView valueText;

    @NonNull
    public final LinearLayout lytInfo;

    private PanelBinding(RelativeLayout rootView, MaterialButton primaryButton,
            MaterialButton secondaryButton, View dividerView, AppCompatImageView imageView,
            ConstraintLayout contentLayout, TextView titleText, Space spacer, TextView subtitleText,
            TextView valueText,
            @NonNull LinearLayout lytInfo) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.spacer = spacer;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
        this.lytInfo = lytInfo;
  }

    /**
     * Precondition: rootView must be a RelativeLayout. That cast happens only in the final
     * constructor call, after all ten lookups, so a missing child is reported before a wrong root
     * type would be.
     */
    public static PanelBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = 2131362150;
            MaterialButton primaryButton =
                (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362190;
            MaterialButton secondaryButton =
                (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362473;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = 2131363231;
            AppCompatImageView imageView =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363534;
            ConstraintLayout contentLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364271;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364272;
            Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = 2131364273;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // InfoRowBinding uses the same numeric id for its valueText, so both layouts share one
            // id resource for that view.
            id = 2131364386;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Uses a generated id constant and the generic return type instead of a numeric id and
            // a cast. A null result still reaches the error path with id set to this constant.
            id = R.id.lytInfo;
            LinearLayout lytInfo = ViewBindings.findChildViewById(rootView, id);
            if (lytInfo == null) {
                break missingId;
            }

            return new PanelBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
                    dividerView, imageView, contentLayout, titleText, spacer, subtitleText,
                    valueText,
                    lytInfo);
        }
        // Example: if the Space is missing, id holds 2131364272 and the message shows that
        // resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Convenience overload: passing a null parent and false means the root is inflated without
     * parent layout parameters and is never attached. The caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because addView is called on it
     * otherwise. In both cases the view is inflated detached first and the result comes from bind.
     */
    @NonNull
    public static PanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(2131558532, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
