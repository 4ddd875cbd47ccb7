/*
 * Holds typed references to the children of an already-inflated card layout, so callers reach its
 * three buttons, texts, icon and check image through fields instead of repeated lookups. The
 * static bind method is the only way to build an instance. It finds each required child by id in a
 * fixed order and throws a NullPointerException naming the first child it cannot find. Every field
 * of a built instance is final and non-null, and getRoot returns the card that was passed to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActionCardBinding implements ViewBinding {
    public final LinearLayout contentLayout;
    public final MaterialCardView innerCard;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView footerText;
    public final ImageView iconView;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;

    public final AppCompatImageView ivCheck;
    private final MaterialCardView rootView;

    /**
     * Private, so only bind can create an instance, and bind calls it only after checking every
     * child for null; each argument is stored unchanged.
     */
    private ActionCardBinding(MaterialCardView rootView, MaterialButton firstButton,
    MaterialButton secondButton, MaterialButton thirdButton, ImageView iconView,
    LinearLayout contentLayout, MaterialCardView innerCard, AppCompatTextView subtitleText,
    AppCompatTextView titleText, AppCompatTextView footerText,
            AppCompatImageView ivCheck) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.innerCard = innerCard;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.footerText = footerText;
        this.ivCheck = ivCheck;
    }

    /**
     * The local id always holds the id of the lookup in progress. When a lookup returns null,
     * control falls out of the nesting to the single throw at the end, which reports that id. For
     * example, if the first button is found but the second is not, id is 2131362233 when the throw
     * runs. The order of lookups therefore decides which view is reported when several are
     * missing.
     */
    public static ActionCardBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131362231;
        MaterialButton firstButton =
            (MaterialButton) ViewBindings.findChildViewById(view, 2131362231);
        if (firstButton != null) {
            id = 2131362233;
            MaterialButton secondButton =
                (MaterialButton) ViewBindings.findChildViewById(view, 2131362233);
            if (secondButton != null) {
                id = 2131362247;
                MaterialButton thirdButton =
                    (MaterialButton) ViewBindings.findChildViewById(view, 2131362247);
                if (thirdButton != null) {
                    id = 2131363192;
                    ImageView iconView =
                        (ImageView) ViewBindings.findChildViewById(view, 2131363192);
                    if (iconView != null) {
                        id = 2131363508;
                        LinearLayout contentLayout =
                            (LinearLayout) ViewBindings.findChildViewById(view, 2131363508);
                        if (contentLayout != null) {
                            // The cast happens only once the earlier children are found; if view
                            // is not a MaterialCardView, this line throws ClassCastException
                            // instead of the missing-view exception.
                            MaterialCardView rootView = (MaterialCardView) view;
                            id = 2131364283;
                            AppCompatTextView subtitleText =
                                (AppCompatTextView) ViewBindings.findChildViewById(view,
                                2131364283);
                            if (subtitleText != null) {
                                id = 2131364508;
                                AppCompatTextView titleText =
                                    (AppCompatTextView) ViewBindings.findChildViewById(view,
                                    2131364508);
                                if (titleText != null) {
                                    id = 2131364535;
                                    AppCompatTextView footerText =
                                        (AppCompatTextView) ViewBindings.findChildViewById(view,
                                        2131364535);
                                    if (footerText != null) {
                                        // This lookup leaves id unchanged and has its own check,
                                        // so a missing ivCheck is reported by its own resource
                                        // name rather than through the throw at the end.
                                        AppCompatImageView ivCheck =
                                            ViewBindings.findChildViewById(view, R.id.ivCheck);
                                        if (ivCheck == null) {
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivCheck)));
                                        }

                                        // Reached only when every lookup above succeeded, so none
                                        // of the stored references is null.
                                        return new ActionCardBinding(rootView, firstButton,
                                        secondButton, thirdButton, iconView, contentLayout,
                                        rootView,
                                        subtitleText, titleText, footerText,
                                                ivCheck);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name for the message; if
        // view's resources do not know that id, it throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Narrowed to MaterialCardView so callers need no cast.
     */
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
