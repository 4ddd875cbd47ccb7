/*
 * Binds the detail screen layout, whose root is a ConstraintLayout, to typed fields for its app
 * bar, buttons, cards, image views, rows, scroll view and text views. inflate builds the view tree
 * from R.layout.detail_screen and hands it to bind, which looks up each child in a fixed order and
 * throws on the first one missing. Construction goes only through bind, so every field of a
 * returned instance is non-null. contentLayout and the root are the same object, so getRoot and
 * contentLayout return the same view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class DetailScreenBinding implements ViewBinding {
    public final AppBarLayout appBar;

    public final Button backButton;

    public final Button saveButton;

    /**
     * Holds the root view itself rather than a looked-up child; bind fills it from the cast root.
     */
    public final ConstraintLayout contentLayout;

    public final CardView topCard;

    public final CardView bottomCard;

    public final ImageButton menuButton;

    public final ImageView avatar;

    public final ImageView logo;

    public final LinearLayout infoRow;

    public final LinearLayout actionRow;

    public final ConstraintLayout summaryLayout;

    public final NestedScrollView scrollView;

    /**
     * Resolved from R.id.toolbar, not from an ID named after the field; changing that layout ID
     * changes which view this field points to.
     */
    public final LinearLayout footer;

    public final TextView titleText;

    public final TextView bodyText;

    /**
     * Same reference as contentLayout, since bind passes the cast root for both.
     */
    private final ConstraintLayout rootView;

    /**
     * Argument order must match this parameter list exactly. Several parameters share a type, such
     * as the Buttons, CardViews, ImageViews, ConstraintLayouts and LinearLayouts, so a swap in
     * bind would still compile.
     */
    private DetailScreenBinding(ConstraintLayout rootView, AppBarLayout appBar, Button backButton,
            Button saveButton, ConstraintLayout contentLayout, CardView topCard, CardView bottomCard,
            ImageButton menuButton, ImageView avatar, ImageView logo, LinearLayout infoRow,
            LinearLayout actionRow, ConstraintLayout summaryLayout, NestedScrollView scrollView,
            LinearLayout footer, TextView titleText, TextView bodyText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.menuButton = menuButton;
        this.avatar = avatar;
        this.logo = logo;
        this.infoRow = infoRow;
        this.actionRow = actionRow;
        this.summaryLayout = summaryLayout;
        this.scrollView = scrollView;
        this.footer = footer;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
     * the view to the parent itself when attachToParent is true. The parent must be non-null in
     * that case, or addView throws NullPointerException. bind runs on the new view either way, so
     * a layout missing any required child fails here.
     */
    public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.detail_screen, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup runs only if the previous one succeeded, so id records the first missing view in
     * this order: app_bar, back_button, detail_save_button, top_card, bottom_card, menu_button,
     * detail_avatar, logo, info_row, action_row, summary_layout, scroll_view, toolbar,
     * detail_title_text, body_text. Example: if every view up to logo exists but info_row does
     * not, control reaches the else that sets id to R.id.info_row, unwinds, and throws with that
     * name.
     */
    public static DetailScreenBinding bind(View rootView) {
        int id;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar != null) {
            Button backButton = ViewBindings.findChildViewById(rootView, R.id.back_button);
            if (backButton != null) {
                Button saveButton = ViewBindings.findChildViewById(rootView, R.id.detail_save_button);
                if (saveButton != null) {
                    // The root is cast here, after the first three lookups and before the rest. A
                    // missing app bar or button is therefore reported before a root of the wrong
                    // type raises ClassCastException, and moving this line changes which error a
                    // broken layout produces.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    CardView topCard = ViewBindings.findChildViewById(rootView, R.id.top_card);
                    if (topCard != null) {
                        CardView bottomCard = ViewBindings.findChildViewById(rootView, R.id.bottom_card);
                        if (bottomCard != null) {
                            ImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menu_button);
                            if (menuButton != null) {
                                ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.detail_avatar);
                                if (avatar != null) {
                                    ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
                                    if (logo != null) {
                                        LinearLayout infoRow = ViewBindings.findChildViewById(rootView, R.id.info_row);
                                        if (infoRow != null) {
                                            LinearLayout actionRow = ViewBindings.findChildViewById(rootView, R.id.action_row);
                                            if (actionRow != null) {
                                                ConstraintLayout summaryLayout = ViewBindings.findChildViewById(rootView, R.id.summary_layout);
                                                if (summaryLayout != null) {
                                                    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);
                                                    if (scrollView != null) {
                                                        // The footer field is filled from the view with ID
                                                        // toolbar, and the matching else branch reports
                                                        // R.id.toolbar.
                                                        LinearLayout footer = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                        if (footer != null) {
                                                            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.detail_title_text);
                                                            if (titleText != null) {
                                                                TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.body_text);
                                                                if (bodyText != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null, which is what lets callers use the
                                                                    // fields without null checks.
                                                                    return new DetailScreenBinding(contentLayout, appBar, backButton, saveButton, contentLayout, topCard, bottomCard, menuButton, avatar, logo, infoRow, actionRow, summaryLayout, scrollView, footer, titleText, bodyText);
                                                                }
                                                                id = R.id.body_text;
                                                            } else {
                                                                id = R.id.detail_title_text;
                                                            }
                                                        } else {
                                                            id = R.id.toolbar;
                                                        }
                                                    } else {
                                                        id = R.id.scroll_view;
                                                    }
                                                } else {
                                                    id = R.id.summary_layout;
                                                }
                                            } else {
                                                id = R.id.action_row;
                                            }
                                        } else {
                                            id = R.id.info_row;
                                        }
                                    } else {
                                        id = R.id.logo;
                                    }
                                } else {
                                    id = R.id.detail_avatar;
                                }
                            } else {
                                id = R.id.menu_button;
                            }
                        } else {
                            id = R.id.bottom_card;
                        }
                    } else {
                        id = R.id.top_card;
                    }
                } else {
                    id = R.id.detail_save_button;
                }
            } else {
                id = R.id.back_button;
            }
        } else {
            id = R.id.app_bar;
        }
        // Single exit for every failure branch. getResourceName expands id to its full resource
        // name for the message, e.g. "Missing required view with ID: <package>:id/info_row".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
