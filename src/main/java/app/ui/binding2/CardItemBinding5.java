/*
 * Wraps an already-inflated card layout whose root is a CardView, finding four required child
 * views once so callers can use final fields instead of repeated lookups. bind runs the lookups in
 * a fixed order and either returns a fully populated instance or throws, and getRoot returns the
 * same root that was passed in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class CardItemBinding5 implements ViewBinding {

    private final CardView rootView;

    public final MaterialButton actionButton;

    public final AppCompatImageView iconImage;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    private CardItemBinding5(CardView rootView, MaterialButton actionButton,
            AppCompatImageView iconImage, ConstraintLayout contentLayout, TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
  }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a CardView, because the constructor call casts it, and each
     * of the four children must exist. Otherwise this throws a ClassCastException or the
     * NullPointerException below.
     */
    public static CardItemBinding5 bind(View rootView) {
        int id;
        // Each lookup stores its id before searching, so when a view is absent the break out of
        // this block leaves id holding exactly the missing one.
        missingId:
        {
            id = 2131362162;
            MaterialButton actionButton =
                (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362992;
            AppCompatImageView iconImage =
                (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363439;
            ConstraintLayout contentLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131364512;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CardItemBinding5((CardView) rootView, actionButton, iconImage, contentLayout,
                    titleText);
        }
        // Reached only through a break. For example, if the icon lookup fails, id is still
        // 2131362992 and the message shows that resource's name rather than the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
