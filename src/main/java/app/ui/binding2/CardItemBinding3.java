/*
 * Wraps a card layout whose root is a MaterialCardView, exposing its icon, a content layout and
 * two text views. bind uses the root itself as the card, then looks up the four children in order.
 * inflate builds the tree detached, attaches it on request and calls bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding3 implements ViewBinding {
    private final MaterialCardView root;

    /**
     * Same object as the private root, because bind passes the cast rootView for both.
     */
    public final MaterialCardView cardView;

    public final ConstraintLayout contentLayout;

    public final ImageView iconView;

    public final TextView titleText;

    public final TextView subtitleText;

    private CardItemBinding3(MaterialCardView root, MaterialCardView cardView, ImageView iconView,
            ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
        this.root = root;
        this.cardView = cardView;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static CardItemBinding3 bind(View rootView) {
        MaterialCardView cardView;
        ImageView iconView;
        ConstraintLayout contentLayout;
        TextView titleText;
        TextView subtitleText;
        int id;
        // The cast happens before any lookup, so a root that is not a card fails with
        // ClassCastException even when every child exists.
        cardView = (MaterialCardView) rootView;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131362999;
            iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = 2131363596;
            contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131364336;
            titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131364584;
            subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            return new CardItemBinding3(cardView, cardView, iconView, contentLayout, titleText, subtitleText);
        }
        // Reached only through a break, with id holding the first child whose lookup returned
        // null. For example, if subtitleText is absent after the other three were found, the
        // message names subtitleText's resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardItemBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root;
        // The inflated root is not yet attached. The addView below attaches it only if
        // attachToParent is true, which needs a non-null parent.
        root = inflater.inflate(2131558875, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Rootview of the layout.
     */
    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
