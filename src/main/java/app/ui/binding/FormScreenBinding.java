/*
 * Binds the views of one inflated form screen to typed final fields, so callers reach them without
 * repeated lookups. The constructor is private, so the static bind method is the way to get an
 * instance. bind resolves twenty-one child views by resource id, one after another, and stops at
 * the first one that is absent. If every lookup succeeds, it hands all of them, plus the root cast
 * to ConstraintLayout, to the constructor. The binding holds nothing beyond these references, and
 * getRoot returns the root view it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.common.widget.FormSelectView;

/**
 * Every public field is final and set once by the constructor, so a binding keeps pointing at the
 * same view objects; a freshly inflated layout needs its own bind call.
 */
public final class FormScreenBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, so the ViewBinding contract hands back the exact
     * view that was passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * Filled from the view with id loadingBar; several fields here differ from their ids
     * (sectionLayout from infoRow, avatarImage from menuIcon, captionText from valueText12), so
     * search the layout by the id used in bind when changing one.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final FrameLayout frameHost;

    @NonNull
    public final FormSelectView formSelect;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout sectionLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final FragmentContainerView fragmentHost;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final MaterialButton menuButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageButton backButton;

    /**
     * Only assigns fields and checks nothing itself; it relies on bind having confirmed that every
     * argument is non-null before it is called.
     */
    private FormScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppBarLayout appBar,
            @NonNull ProgressBar progressBar, @NonNull Button actionButton,
            @NonNull EditText inputField, @NonNull RecyclerView itemList,
            @NonNull FrameLayout frameHost, @NonNull FormSelectView formSelect,
            @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout sectionLayout,
            @NonNull ConstraintLayout bottomLayout, @NonNull AppCompatImageView avatarImage,
            @NonNull FragmentContainerView fragmentHost, @NonNull NestedScrollView scrollContainer,
            @NonNull MaterialButton menuButton, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
            @NonNull TextView captionText, @NonNull TextView footerText,
            @NonNull ImageButton backButton) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.itemList = itemList;
        this.frameHost = frameHost;
        this.formSelect = formSelect;
        this.contentLayout = contentLayout;
        this.sectionLayout = sectionLayout;
        this.bottomLayout = bottomLayout;
        this.avatarImage = avatarImage;
        this.fragmentHost = fragmentHost;
        this.scrollContainer = scrollContainer;
        this.menuButton = menuButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.backButton = backButton;
    }

    /**
     * Returns the same object on every call: the root that was cast in bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * rootView must be the inflated root of the matching layout and must be a ConstraintLayout.
     * Each lookup assigns the generic result to a typed local, so a view that is found but has a
     * different class fails there with ClassCastException.
     */
    @NonNull
    public static FormScreenBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so when the block is left early it names exactly
        // the view that was not found.
        int id;
        // Labeled block used as a jump target: a break skips the return and falls through to the
        // error path below, instead of a nested if for each of the twenty-one lookups.
        missingId: {
            id = R.id.appBar;
            // The lookup order decides which id is reported when several views are missing. For
            // example, if appBar and backButton are both gone, id is still R.id.appBar at the
            // first break, so only appBar is named.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.menuButton;
            MaterialButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }
            id = R.id.formActionButton;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.formInputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.formFragmentHost;
            FragmentContainerView fragmentHost = ViewBindings.findChildViewById(rootView, id);
            if (fragmentHost == null) {
                break missingId;
            }
            id = R.id.formContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.formIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.menuIcon;
            AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.infoRow;
            ConstraintLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }
            id = R.id.scrollContainer;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.frameHost;
            FrameLayout frameHost = ViewBindings.findChildViewById(rootView, id);
            if (frameHost == null) {
                break missingId;
            }
            id = R.id.loadingBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.formItemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.formSelect;
            FormSelectView formSelect = ViewBindings.findChildViewById(rootView, id);
            if (formSelect == null) {
                break missingId;
            }
            id = R.id.formTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.formSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.formValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.valueText12;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.formFooterText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // Reached only when all twenty-one lookups succeeded, which is what makes every
            // @NonNull field hold. The root is cast only here, so a missing child is reported
            // before a wrong root type could raise ClassCastException.
            return new FormScreenBinding((ConstraintLayout) rootView, appBar, progressBar,
                    actionButton, inputField, itemList, frameHost, formSelect, contentLayout,
                    sectionLayout, bottomLayout, avatarImage, fragmentHost, scrollContainer,
                    menuButton, iconImage, titleText, subtitleText, valueText, captionText,
                    footerText, backButton);
        }
        // Turns the numeric id into its resource name, of the form package:id/entry, for a
        // readable message. The local may reuse the label's spelling because labels and variables
        // live in separate namespaces in Java.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time rather than returning null, so a layout that lost a required view is
        // caught before any field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
