/*
 * Holds typed references to the views of the card payment screen so callers reach them as fields
 * instead of looking each one up. Creation runs one way: inflate builds the tree from
 * R.layout.screen_card_payment, adds it to the parent when asked, and hands the root to bind; bind
 * can also be called directly on a tree inflated elsewhere. bind resolves each id under the root,
 * throws at the first one that is absent, and passes every view to the private constructor, which
 * only stores them. The root must be a ConstraintLayout, and getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.stripe.android.view.CardInputWidget;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Module: app/ui/binding
 * Description: ViewBinding wrapper mapping to screen_card_payment.xml.
 */
public final class CardPaymentBinding implements ViewBinding {

    /**
     * Root of the bound tree, typed ConstraintLayout because bind casts its argument to that type
     * before building the binding; callers reach it only through getRoot.
     */
    private final ConstraintLayout rootView;
    /**
     * Set once and never null after bind returns, as is every public field here: the constructor
     * is private and bind throws before calling it if any lookup fails.
     */
    public final CardInputWidget cardInput;
    public final MaterialButton payButton;
    public final TextView noteText;
    /**
     * Bound to R.id.label_text0, and valueText below to R.id.value_text0; the field names drop the
     * trailing 0 that the ids carry.
     */
    public final TextView labelText;
    public final TextView valueText;

    public final ConstraintLayout contentLayout;
    /**
     * ConstraintLayout Group views from R.id.loading_group and R.id.error_group; a Group sets the
     * visibility of the views it references, so changing one shows or hides a whole set together.
     */
    public final androidx.constraintlayout.widget.Group loadingGroup;
    public final androidx.constraintlayout.widget.Group errorGroup;
    public final TextView nameText;
    public final TextView emailText;

    /**
     * Typed as plain View, so whatever view class sits under R.id.divider is accepted without a
     * class cast failure; the same holds for topOverlay and bottomOverlay.
     */
    public final View divider;
    public final ShapeableImageView logoImage;

    public final TextView feeText;
    public final TextView taxText;
    public final TextView totalText;

    public final TextView discountText;
    public final TextView balanceText;
    public final TextView limitText;

    /**
     * Holds the view found under R.id.progress_bar, which bind and the constructor carry under the
     * name errorBar before it is stored here.
     */
    public final ContentLoadingProgressBar loadingBar;
    public final AppCompatTextView actionText;
    public final TextView errorText;

    public final TextView hintText;
    public final ShimmerLayout shimmerLayout;

    public final View topOverlay;
    public final View bottomOverlay;

    /**
     * Reached only through bind, so it does no checks of its own and simply stores each argument.
     * Parameters labelText through noteText are nine TextView values in a row, so swapping two at
     * the call site still compiles and binds the wrong view to a field.
     */
    private CardPaymentBinding(
            ConstraintLayout rootView,
            MaterialButton payButton,
            CardInputWidget cardInput,
            ConstraintLayout contentLayout,
            androidx.constraintlayout.widget.Group loadingGroup,
            androidx.constraintlayout.widget.Group errorGroup,
            View divider,
            ShapeableImageView logoImage,
            TextView nameText,
            TextView emailText,
            View topOverlay,
            View bottomOverlay,
            ContentLoadingProgressBar errorBar,
            ShimmerLayout shimmerLayout,

            TextView labelText,
            TextView valueText,
            TextView feeText,
            TextView taxText,
            TextView totalText,
            TextView discountText,
            TextView balanceText,
            TextView limitText,
            TextView noteText,
            AppCompatTextView actionText,
            TextView errorText,
            TextView hintText) {

        // Assign fields
        this.rootView = rootView;
        this.payButton = payButton;
        this.cardInput = cardInput;

        this.contentLayout = contentLayout;
        this.loadingGroup = loadingGroup;
        this.errorGroup = errorGroup;
        this.nameText = nameText;
        this.emailText = emailText;

        this.divider = divider;
        this.logoImage = logoImage;

        this.topOverlay = topOverlay;
        this.bottomOverlay = bottomOverlay;

        // The parameter named errorBar becomes the field loadingBar; both names refer to the same
        // progress bar instance.
        this.loadingBar = errorBar;
        this.shimmerLayout = shimmerLayout;

        this.labelText = labelText;
        this.valueText = valueText;

        this.feeText = feeText;
        this.taxText = taxText;
        this.totalText = totalText;
        this.discountText = discountText;
        this.balanceText = balanceText;
        this.limitText = limitText;

        this.noteText = noteText;
        this.actionText = actionText;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    /**
     * Inflates the layout, adds it to parent itself when attach is true, then binds it. With
     * attach false the view stays detached and the caller must add it. Because addView runs before
     * bind, a missing view throws only after the root may already sit inside parent.
     */
    @NonNull
    public static CardPaymentBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent,
                                             boolean attach) {
        // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams
        // from parent without adding the view to it.
        View v = inflater.inflate(R.layout.screen_card_payment, parent, false);
        // Attaching here rather than through the inflater keeps v as the inflated root; inflating
        // with attachToRoot true would return parent instead, which bind could not use as this
        // layout's root.
        if (attach) parent.addView(v);
        return bind(v);
    }

    /**
     * Looks up each required id under rootView in the order written and throws a
     * NullPointerException naming the first one not found. A view found under the right id but of
     * a different class fails with ClassCastException at its assignment, because
     * findChildViewById's generic result is cast to the local's type.
     */
    @NonNull
    public static CardPaymentBinding bind(@NonNull View rootView) {

        // findChildViewById returns null when no descendant carries the id; the message then
        // appends getResourceName, so a missing pay button reads as "Missing required view with
        // ID: " followed by the full resource name of pay_button.
        MaterialButton payButton = ViewBindings.findChildViewById(rootView, R.id.pay_button);
        if (payButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.pay_button)));

        CardInputWidget cardInput = ViewBindings.findChildViewById(rootView, R.id.card_input);
        if (cardInput == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.card_input)));

        // The content area is found under R.id.card_content_layout, an id that differs from the
        // field name contentLayout.
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.card_content_layout);
        if (contentLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.card_content_layout)));

        androidx.constraintlayout.widget.Group loadingGroup = ViewBindings.findChildViewById(rootView, R.id.loading_group);
        if (loadingGroup == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.loading_group)));

        androidx.constraintlayout.widget.Group errorGroup = ViewBindings.findChildViewById(rootView, R.id.error_group);
        if (errorGroup == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.error_group)));

        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider)));

        ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo_image);
        if (logoImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.logo_image)));

        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.name_text);
        if (nameText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.name_text)));

        TextView emailText = ViewBindings.findChildViewById(rootView, R.id.email_text);
        if (emailText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.email_text)));

        View topOverlay = ViewBindings.findChildViewById(rootView, R.id.top_overlay);
        if (topOverlay == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_overlay)));

        View bottomOverlay = ViewBindings.findChildViewById(rootView, R.id.bottom_overlay);
        if (bottomOverlay == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_overlay)));

        // The progress bar comes from R.id.progress_bar and travels as errorBar until the
        // constructor stores it in loadingBar.
        ContentLoadingProgressBar errorBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (errorBar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_bar)));

        ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, R.id.shimmer_layout);
        if (shimmerLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.shimmer_layout)));

        // The locals keep the 0 suffix of their ids (labelText0, valueText0), and the constructor
        // receives them as labelText and valueText.
        TextView labelText0 = ViewBindings.findChildViewById(rootView, R.id.label_text0);
        if (labelText0 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.label_text0)));

        TextView valueText0 = ViewBindings.findChildViewById(rootView, R.id.value_text0);
        if (valueText0 == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.value_text0)));

        TextView feeText = ViewBindings.findChildViewById(rootView, R.id.fee_text);
        if (feeText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.fee_text)));

        TextView taxText = ViewBindings.findChildViewById(rootView, R.id.tax_text);
        if (taxText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tax_text)));

        TextView totalText = ViewBindings.findChildViewById(rootView, R.id.total_text);
        if (totalText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.total_text)));

        TextView discountText = ViewBindings.findChildViewById(rootView, R.id.discount_text);
        if (discountText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.discount_text)));

        TextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balance_text);
        if (balanceText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.balance_text)));

        TextView limitText = ViewBindings.findChildViewById(rootView, R.id.limit_text);
        if (limitText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.limit_text)));

        TextView noteText = ViewBindings.findChildViewById(rootView, R.id.note_text);
        if (noteText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.note_text)));

        AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, R.id.action_text);
        if (actionText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.action_text)));

        TextView errorText = ViewBindings.findChildViewById(rootView, R.id.error_text);
        if (errorText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.error_text)));

        TextView hintText = ViewBindings.findChildViewById(rootView, R.id.hint_text);
        if (hintText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hint_text)));

        // Arguments follow the constructor's parameter order, not the field declaration order. The
        // ConstraintLayout cast runs only after every lookup has succeeded, so a root of another
        // type fails here with ClassCastException.
        return new CardPaymentBinding(
                (ConstraintLayout) rootView,
                payButton,
                cardInput,
                contentLayout,
                loadingGroup,
                errorGroup,
                divider,
                logoImage,
                nameText,
                emailText,
                topOverlay,
                bottomOverlay,
                errorBar,
                shimmerLayout,
                labelText0, valueText0, feeText, taxText, totalText,
                discountText, balanceText, limitText, noteText,
                actionText, errorText, hintText

        );
    }

    /**
     * Returns the root given to bind, which after inflate is the freshly inflated layout.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) rootView;
    }
}
