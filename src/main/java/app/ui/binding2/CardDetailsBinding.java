/*
 * Holds typed references to the children of an already-inflated layout rooted in a
 * ConstraintLayout: an action button, an inner card, an image, two LinearLayout containers,
 * several text views, imgBrand and llShippingInfo. bind checks twelve children through one nested
 * chain that shares a single id variable for error reporting. It then checks the last two children
 * with separate lookups and separate throws. An instance exists only when all fourteen children
 * were found and the root cast succeeded, so every field is final and non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class CardDetailsBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final TextView detailText;
    public final LinearLayout endContainer;
    public final TextView footerText;
    public final TextView hintText;
    public final ImageView imageView;
    /**
     * The view passed to bind, cast to ConstraintLayout; callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView statusText;
    public final LinearLayout startContainer;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * Found through the generated R class rather than a literal id, and checked outside the nested
     * chain, with its own throw.
     */
    public final AppCompatImageView imgBrand;

    public final LinearLayout llShippingInfo;

    /**
     * Private, so instances come only from bind after every child has been checked for null;
     * arguments are stored unchanged, in the order bind passes them.
     */
    private CardDetailsBinding(ConstraintLayout rootView, MaterialButton actionButton,
    MaterialCardView cardView, ImageView imageView, LinearLayout startContainer,
    LinearLayout endContainer, TextView titleText, TextView subtitleText, TextView valueText,
    TextView detailText, AppCompatTextView statusText, TextView footerText, TextView hintText,
            AppCompatImageView imgBrand, LinearLayout llShippingInfo) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.imageView = imageView;
        this.startContainer = startContainer;
        this.endContainer = endContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.hintText = hintText;
        this.imgBrand = imgBrand;
        this.llShippingInfo = llShippingInfo;
    }

    /**
     * The local id tracks the lookup in progress so the final throw can name it. With the action
     * button, card and image present but startContainer missing, id has advanced to 2131363463 and
     * the message names that resource. Only the first twelve lookups use this shared id; the last
     * two do not touch it.
     */
    public static CardDetailsBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131362287;
        MaterialButton actionButton =
            (MaterialButton) ViewBindings.findChildViewById(view, 2131362287);
        if (actionButton != null) {
            id = 2131362434;
            MaterialCardView cardView =
                (MaterialCardView) ViewBindings.findChildViewById(view, 2131362434);
            if (cardView != null) {
                id = 2131363001;
                // Casting a null result yields null, so each cast can come before its null test; a
                // view of the wrong type at this id throws ClassCastException instead.
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131363001);
                if (imageView != null) {
                    id = 2131363463;
                    LinearLayout startContainer =
                        (LinearLayout) ViewBindings.findChildViewById(view, 2131363463);
                    if (startContainer != null) {
                        id = 2131363477;
                        LinearLayout endContainer =
                            (LinearLayout) ViewBindings.findChildViewById(view, 2131363477);
                        if (endContainer != null) {
                            id = 2131364662;
                            TextView titleText =
                                (TextView) ViewBindings.findChildViewById(view, 2131364662);
                            if (titleText != null) {
                                id = 2131364702;
                                TextView subtitleText =
                                    (TextView) ViewBindings.findChildViewById(view, 2131364702);
                                if (subtitleText != null) {
                                    id = 2131364707;
                                    TextView valueText =
                                        (TextView) ViewBindings.findChildViewById(view, 2131364707);
                                    if (valueText != null) {
                                        id = 2131364724;
                                        TextView detailText =
                                            (TextView) ViewBindings.findChildViewById(view,
                                            2131364724);
                                        if (detailText != null) {
                                            id = 2131364732;
                                            // Declared as AppCompatTextView, unlike the
                                            // neighbouring TextView fields, so a plain TextView at
                                            // this id fails the cast.
                                            AppCompatTextView statusText =
                                                (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                2131364732);
                                            if (statusText != null) {
                                                id = 2131364738;
                                                TextView footerText =
                                                    (TextView) ViewBindings.findChildViewById(view,
                                                    2131364738);
                                                if (footerText != null) {
                                                    id = 2131364748;
                                                    TextView hintText =
                                                        (TextView) ViewBindings.findChildViewById(view,
                                                        2131364748);
                                                    if (hintText != null) {
                                                        // From here on id is no longer updated. Each
                                                        // remaining view has its own check and throw naming
                                                        // its resource, so a missing imgBrand or
                                                        // llShippingInfo is reported directly.
                                                        AppCompatImageView imgBrand =
                                                            ViewBindings.findChildViewById(view,
                                                            R.id.imgBrand);
                                                        if (imgBrand == null) {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imgBrand)));
                                                        }

                                                        LinearLayout llShippingInfo =
                                                            ViewBindings.findChildViewById(view,
                                                            R.id.llShippingInfo);
                                                        if (llShippingInfo == null) {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.llShippingInfo)));
                                                        }

                                                        // The root is cast only here, after all fourteen
                                                        // children were found; view must be a
                                                        // ConstraintLayout, or this throws
                                                        // ClassCastException.
                                                        return new CardDetailsBinding((ConstraintLayout) view,
                                                        actionButton, cardView, imageView,
                                                        startContainer, endContainer, titleText,
                                                        subtitleText, valueText, detailText,
                                                        statusText, footerText, hintText,
                                                                imgBrand, llShippingInfo);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the first twelve lookups returned null; getResourceName throws
        // Resources.NotFoundException instead if view's resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the root narrowed to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
