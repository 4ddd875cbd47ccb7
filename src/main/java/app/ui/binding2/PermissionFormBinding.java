/*
 * Holds typed references to the children of a form screen rooted in a CoordinatorLayout. The
 * children are three image icons, a text input, a FrameLayout and a LinearLayout container, an
 * inner ConstraintLayout, a message text and a PermissionDeniedPlaceholderView. bind is the only
 * path to the constructor: it looks the nine children up in a fixed order, stops at the first null
 * and throws a NullPointerException that names it. A built binding therefore has every field
 * non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;

public final class PermissionFormBinding implements ViewBinding {
    public final AppCompatImageView backIcon;
    public final FrameLayout frameContainer;
    public final AppCompatImageView closeIcon;
    public final LinearLayout formContainer;
    public final AppCompatImageView helpIcon;
    public final TextInputEditText inputField;
    public final PermissionDeniedPlaceholderView permissionPlaceholder;
    public final AppCompatTextView messageText;
    private final CoordinatorLayout rootView;
    /**
     * An inner ConstraintLayout, a separate object from the CoordinatorLayout root because the two
     * have different types.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Private, so only bind can construct an instance, after its null checks; arguments are stored
     * unchanged.
     */
    private PermissionFormBinding(CoordinatorLayout rootView, AppCompatImageView closeIcon, AppCompatImageView backIcon, TextInputEditText inputField, FrameLayout frameContainer, LinearLayout formContainer, AppCompatImageView helpIcon, ConstraintLayout contentLayout, AppCompatTextView messageText, PermissionDeniedPlaceholderView permissionPlaceholder) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.inputField = inputField;
        this.frameContainer = frameContainer;
        this.formContainer = formContainer;
        this.helpIcon = helpIcon;
        this.contentLayout = contentLayout;
        this.messageText = messageText;
        this.permissionPlaceholder = permissionPlaceholder;
    }

    /**
     * Each step writes the next id before its lookup, so the single throw at the end can name
     * whichever view was missing. For example, with the icons and input found but frameContainer
     * absent, the message names 2131362612. The order matters only for which view is reported when
     * several are missing.
     */
    public static PermissionFormBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131362228;
        AppCompatImageView closeIcon =
            (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362228);
        if (closeIcon != null) {
            id = 2131362254;
            AppCompatImageView backIcon =
                (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362254);
            if (backIcon != null) {
                id = 2131362524;
                TextInputEditText inputField =
                    (TextInputEditText) ViewBindings.findChildViewById(view, 2131362524);
                if (inputField != null) {
                    id = 2131362612;
                    FrameLayout frameContainer =
                        (FrameLayout) ViewBindings.findChildViewById(view, 2131362612);
                    if (frameContainer != null) {
                        id = 2131362627;
                        LinearLayout formContainer =
                            (LinearLayout) ViewBindings.findChildViewById(view, 2131362627);
                        if (formContainer != null) {
                            id = 2131363272;
                            AppCompatImageView helpIcon =
                                (AppCompatImageView) ViewBindings.findChildViewById(view,
                                2131363272);
                            if (helpIcon != null) {
                                id = 2131363504;
                                ConstraintLayout contentLayout =
                                    (ConstraintLayout) ViewBindings.findChildViewById(view,
                                    2131363504);
                                if (contentLayout != null) {
                                    id = 2131364455;
                                    AppCompatTextView messageText =
                                        (AppCompatTextView) ViewBindings.findChildViewById(view,
                                        2131364455);
                                    if (messageText != null) {
                                        id = 2131364788;
                                        // The cast to the placeholder type fails with
                                        // ClassCastException if a view of another type sits at
                                        // this id.
                                        PermissionDeniedPlaceholderView permissionPlaceholder =
                                            (PermissionDeniedPlaceholderView) ViewBindings.findChildViewById(view,
                                            2131364788);
                                        if (permissionPlaceholder != null) {
                                            // The CoordinatorLayout root cast runs only after all
                                            // nine children are found.
                                            return new PermissionFormBinding((CoordinatorLayout) view, closeIcon, backIcon, inputField, frameContainer, formContainer, helpIcon, contentLayout, messageText, permissionPlaceholder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its resource name; it throws
        // Resources.NotFoundException instead if the id is unknown to view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the root narrowed to CoordinatorLayout.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }
}
