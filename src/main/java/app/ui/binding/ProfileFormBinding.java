/*
 * Binds the views of one inflated profile form layout to typed final fields. The only way to an
 * instance is the static bind method, which resolves forty-one child views by resource id in a
 * fixed order and stops at the first one that is absent. If all are present, it passes them, with
 * the root cast to ConstraintLayout, to a private constructor that only stores them. getRoot then
 * returns that root. The order of lookups in bind differs from the order of fields and constructor
 * parameters; it affects only which missing id gets reported.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Adding or removing a view touches five places that must stay in step: the field, the constructor
 * parameter, its assignment, the lookup in bind, and the argument in bind's return.
 */
public final class ProfileFormBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot; it is the same object as the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Declared as the androidx Toolbar, so the layout must use that class or a subclass. A
     * platform android.widget.Toolbar under this id is not assignable and fails with
     * ClassCastException in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * inputField and inputLayout are looked up separately from the root, not one through the
     * other, so each id must be present in the layout on its own.
     */
    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout sectionOneLayout;

    @NonNull
    public final ConstraintLayout sectionTwoLayout;

    @NonNull
    public final ConstraintLayout sectionThreeLayout;

    @NonNull
    public final ConstraintLayout sectionFourLayout;

    /**
     * R.id values are shared across the app, and the same id infoRow is bound as a
     * ConstraintLayout in FormScreenBinding. Each binding is only valid for the layout whose types
     * match its own fields.
     */
    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final FragmentContainerView fragmentHost;

    @NonNull
    public final ContentLoadingProgressBar loadingBar;

    @NonNull
    public final Button actionButton;

    /**
     * Four fields drop the profile prefix of their ids: titleText, subtitleText, contentLayout and
     * captionText come from profileTitleText, profileSubtitleText, profileContentLayout and
     * profileCaptionText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Narrower than TextView, so the view under profileCaptionText must be an AppCompatTextView or
     * a subclass, or bind fails on the cast.
     */
    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final TextView labelText;

    /**
     * The fifteen numbered text views are separate fields rather than an array, so code that walks
     * them as a sequence has to name each one. Each is read from the id with the same name as the
     * field.
     */
    @NonNull
    public final TextView valueText1;

    @NonNull
    public final TextView valueText2;

    @NonNull
    public final TextView valueText3;

    @NonNull
    public final TextView valueText4;

    @NonNull
    public final TextView valueText5;

    @NonNull
    public final TextView valueText6;

    @NonNull
    public final TextView valueText7;

    @NonNull
    public final TextView valueText8;

    @NonNull
    public final TextView valueText9;

    @NonNull
    public final TextView valueText10;

    @NonNull
    public final TextView valueText11;

    @NonNull
    public final TextView valueText12;

    @NonNull
    public final TextView valueText13;

    @NonNull
    public final TextView valueText14;

    @NonNull
    public final TextView valueText15;

    @NonNull
    public final MaterialCardView topCard;

    @NonNull
    public final MaterialCardView bottomCard;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView thumbnailImage;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView menuIcon;

    /**
     * Typed as plain View, so any widget under this id is accepted and no cast can fail for it.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Private and only stores its arguments; it relies on bind to have passed forty-two non-null
     * views in parameter order. Two parameters of the same type are easy to swap silently, for
     * example topCard and bottomCard.
     */
    private ProfileFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView iconImage, @NonNull Toolbar toolbar,
            @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout sectionOneLayout,
            @NonNull ConstraintLayout sectionTwoLayout,
            @NonNull ConstraintLayout sectionThreeLayout,
            @NonNull ConstraintLayout sectionFourLayout, @NonNull LinearLayout infoRow,
            @NonNull FragmentContainerView fragmentHost, @NonNull ContentLoadingProgressBar loadingBar,
            @NonNull Button actionButton, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull AppCompatTextView captionText, @NonNull TextView labelText,
            @NonNull TextView valueText1, @NonNull TextView valueText2, @NonNull TextView valueText3,
            @NonNull TextView valueText4, @NonNull TextView valueText5, @NonNull TextView valueText6,
            @NonNull TextView valueText7, @NonNull TextView valueText8, @NonNull TextView valueText9,
            @NonNull TextView valueText10, @NonNull TextView valueText11,
            @NonNull TextView valueText12, @NonNull TextView valueText13,
            @NonNull TextView valueText14, @NonNull TextView valueText15,
            @NonNull MaterialCardView topCard, @NonNull MaterialCardView bottomCard,
            @NonNull ShapeableImageView avatarImage, @NonNull ShapeableImageView thumbnailImage,
            @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView menuIcon,
            @NonNull View dividerOne, @NonNull View dividerTwo) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.iconImage = iconImage;
        this.toolbar = toolbar;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.contentLayout = contentLayout;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.sectionThreeLayout = sectionThreeLayout;
        this.sectionFourLayout = sectionFourLayout;
        this.infoRow = infoRow;
        this.fragmentHost = fragmentHost;
        this.loadingBar = loadingBar;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.labelText = labelText;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
        this.valueText11 = valueText11;
        this.valueText12 = valueText12;
        this.valueText13 = valueText13;
        this.valueText14 = valueText14;
        this.valueText15 = valueText15;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.closeIcon = closeIcon;
        this.menuIcon = menuIcon;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    /**
     * Returns the root captured in bind, not a fresh lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Expects the inflated root of the profile layout, and that root must be a ConstraintLayout.
     * The cast of the root happens only after all forty-one lookups succeed, so missing children
     * are reported first.
     */
    @NonNull
    public static ProfileFormBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up; after an early break it still holds the failing id, which
        // the error path turns into a name.
        int id;
        // Labeled block: any break leaves it and skips the return, landing on the throw below.
        missingId: {
            // Lookups run in this order, not in constructor order. When several views are absent,
            // only the first one in this sequence is reported.
            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.profileTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.profileSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.profileContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.topCard;
            MaterialCardView topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }
            id = R.id.bottomCard;
            MaterialCardView bottomCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomCard == null) {
                break missingId;
            }
            id = R.id.inputField;
            TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.fragmentHost;
            FragmentContainerView fragmentHost = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHost == null) {
                break missingId;
            }
            id = R.id.avatarImage;
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.closeIcon;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = R.id.thumbnailImage;
            ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }
            id = R.id.menuIcon;
            AppCompatImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
            if (menuIcon == null) {
                break missingId;
            }
            id = R.id.infoRow;
            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.sectionOneLayout;
            ConstraintLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionOneLayout == null) {
                break missingId;
            }
            id = R.id.sectionTwoLayout;
            ConstraintLayout sectionTwoLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwoLayout == null) {
                break missingId;
            }
            id = R.id.sectionThreeLayout;
            ConstraintLayout sectionThreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionThreeLayout == null) {
                break missingId;
            }
            id = R.id.sectionFourLayout;
            ConstraintLayout sectionFourLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionFourLayout == null) {
                break missingId;
            }
            id = R.id.loadingBar;
            ContentLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }
            // Looked up after loadingBar and before profileCaptionText; moving a lookup changes
            // only which of several absent ids is reported first.
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.profileCaptionText;
            AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            // The assignment to an androidx Toolbar local is where a wrong widget class under this
            // id surfaces as ClassCastException.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The numbered text views are checked one by one. If valueText7 is the only missing
            // id, thirty lookups succeed (twenty-four named views and valueText1 to valueText6),
            // the thirty-first breaks, and the message names valueText7.
            id = R.id.valueText1;
            TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
            if (valueText1 == null) {
                break missingId;
            }
            id = R.id.valueText2;
            TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
            if (valueText2 == null) {
                break missingId;
            }
            id = R.id.valueText3;
            TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
            if (valueText3 == null) {
                break missingId;
            }
            id = R.id.valueText4;
            TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
            if (valueText4 == null) {
                break missingId;
            }
            id = R.id.valueText5;
            TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
            if (valueText5 == null) {
                break missingId;
            }
            id = R.id.valueText6;
            TextView valueText6 = ViewBindings.findChildViewById(rootView, id);
            if (valueText6 == null) {
                break missingId;
            }
            id = R.id.valueText7;
            TextView valueText7 = ViewBindings.findChildViewById(rootView, id);
            if (valueText7 == null) {
                break missingId;
            }
            id = R.id.valueText8;
            TextView valueText8 = ViewBindings.findChildViewById(rootView, id);
            if (valueText8 == null) {
                break missingId;
            }
            id = R.id.valueText9;
            TextView valueText9 = ViewBindings.findChildViewById(rootView, id);
            if (valueText9 == null) {
                break missingId;
            }
            id = R.id.valueText10;
            TextView valueText10 = ViewBindings.findChildViewById(rootView, id);
            if (valueText10 == null) {
                break missingId;
            }
            id = R.id.valueText11;
            TextView valueText11 = ViewBindings.findChildViewById(rootView, id);
            if (valueText11 == null) {
                break missingId;
            }
            id = R.id.valueText12;
            TextView valueText12 = ViewBindings.findChildViewById(rootView, id);
            if (valueText12 == null) {
                break missingId;
            }
            id = R.id.valueText13;
            TextView valueText13 = ViewBindings.findChildViewById(rootView, id);
            if (valueText13 == null) {
                break missingId;
            }
            id = R.id.valueText14;
            TextView valueText14 = ViewBindings.findChildViewById(rootView, id);
            if (valueText14 == null) {
                break missingId;
            }
            id = R.id.valueText15;
            TextView valueText15 = ViewBindings.findChildViewById(rootView, id);
            if (valueText15 == null) {
                break missingId;
            }
            // The last two lookups; a failure here still discards all thirty-nine views found
            // before, since nothing is stored until the constructor runs.
            id = R.id.dividerOne;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }
            id = R.id.dividerTwo;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }
            // Reached only when every lookup returned a view, which is what makes the @NonNull
            // fields hold. The argument order must match the constructor's parameter list, not the
            // lookup order above.
            return new ProfileFormBinding((ConstraintLayout) rootView, appBar, iconImage, toolbar,
                    inputField, inputLayout, contentLayout, sectionOneLayout, sectionTwoLayout,
                    sectionThreeLayout, sectionFourLayout, infoRow, fragmentHost, loadingBar,
                    actionButton, titleText, subtitleText, captionText, labelText, valueText1,
                    valueText2, valueText3, valueText4, valueText5, valueText6, valueText7,
                    valueText8, valueText9, valueText10, valueText11, valueText12, valueText13,
                    valueText14, valueText15, topCard, bottomCard, avatarImage, thumbnailImage,
                    closeIcon, menuIcon, dividerOne, dividerTwo);
        }
        // Converts the failing numeric id into its resource name, of the form package:id/entry,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException carrying the missing id's name, so a layout change that
        // drops a view fails immediately in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
