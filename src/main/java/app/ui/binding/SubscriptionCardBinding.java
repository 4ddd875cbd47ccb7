/*
 * Binds a subscription card layout rooted at a ConstraintLayout to nineteen typed children. They
 * include text fields for title, price, old price, name, detail, status and expiration, image and
 * icon views, a ribbon widget, a divider, and the ConstraintLayout helpers Barrier and Group.
 * inflate builds the tree and calls bind. bind works in two phases. It first checks fourteen
 * children through a shared id variable inside a labeled block, then five more through resource
 * constants, each with its own throw. The result is either a complete binding or a
 * NullPointerException naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.eldarel.wallet.common.widget.subscription.RibbonText;

public final class SubscriptionCardBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * titleText and titleView are different views found under different ids, and so are
     * subtitleView and the other text fields. Check which one a caller needs before changing
     * either.
     */
    @NonNull
    public final TextView titleText;

    /**
     * A Barrier is an invisible ConstraintLayout helper whose position follows the outermost edge
     * of the views it references. It is exposed mainly so callers can adjust those references.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A Group draws nothing. Changing its visibility changes the visibility of each view it
     * references.
     */
    @NonNull
    public final Group group;

    /**
     * A Material ShapeableImageView, so its corner shape can be set in code without a cast.
     */
    @NonNull
    public final ShapeableImageView shapeImage;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final AppCompatImageView iconRight;

    /**
     * Typed as the project's RibbonText widget, so its own methods are callable without a cast.
     */
    @NonNull
    public final RibbonText ribbon;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView oldPriceText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final View divider;

    /**
     * ivImage through tvExpiration are the five children that bind looks up by resource constant
     * rather than through the shared id.
     */
    @NonNull
    public final AppCompatImageView ivImage;

    @NonNull
    public final AppCompatImageView ivSelected;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView tvExpiration;

    /**
     * Private, so instances come only from bind. The constructor takes nineteen positional
     * arguments, eleven of them TextView and three AppCompatImageView. Reordering any two of the
     * same type would still compile but attach the wrong views to the fields, so keep the call in
     * bind matching this order.
     */
    private SubscriptionCardBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText, @NonNull Barrier barrier, @NonNull ConstraintLayout contentLayout,
            @NonNull Group group, @NonNull ShapeableImageView shapeImage, @NonNull AppCompatImageView iconLeft, @NonNull AppCompatImageView iconRight,
            @NonNull RibbonText ribbon, @NonNull TextView priceText, @NonNull TextView oldPriceText, @NonNull TextView nameText, @NonNull TextView detailText,
            @NonNull TextView statusText, @NonNull View divider,
            @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivSelected,
            @NonNull TextView subtitleView, @NonNull TextView titleView,
            @NonNull TextView tvExpiration) {
        this.root = root;
        this.titleText = titleText;
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.group = group;
        this.shapeImage = shapeImage;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.ribbon = ribbon;
        this.priceText = priceText;
        this.oldPriceText = oldPriceText;
        this.nameText = nameText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.divider = divider;
        this.ivImage = ivImage;
        this.ivSelected = ivSelected;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.tvExpiration = tvExpiration;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    @NonNull
    public static SubscriptionCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the card root rather than parent. parent
        // is still passed so the root receives layout params that fit it.
        View root = inflater.inflate(2114453607, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child raises its exception with the
        // root already attached to parent.
        return bind(root);
    }

    @NonNull
    public static SubscriptionCardBinding bind(@NonNull View view) {
        // Used only in the first phase. It is set before each of the fourteen lookups, so when one
        // fails the throw after the labeled block reports that lookup's id.
        int id;
        missingId: {
            // Lookups run in field order, and the first null stops the search. If priceText and
            // statusText are both absent, only priceText's name is reported.
            id = 2114322539;
            TextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = 2114322576;
                Barrier barrier = ViewBindings.findChildViewById(view, id);
                if (barrier != null) {
                    id = 2114322645;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = 2114322755;
                        Group group = ViewBindings.findChildViewById(view, id);
                        if (group != null) {
                            id = 2114322814;
                            ShapeableImageView shapeImage = ViewBindings.findChildViewById(view, id);
                            if (shapeImage != null) {
                                id = 2114322818;
                                AppCompatImageView iconLeft = ViewBindings.findChildViewById(view, id);
                                if (iconLeft != null) {
                                    id = 2114322821;
                                    AppCompatImageView iconRight = ViewBindings.findChildViewById(view, id);
                                    if (iconRight != null) {
                                        id = 2114322982;
                                        RibbonText ribbon = ViewBindings.findChildViewById(view, id);
                                        if (ribbon != null) {
                                            id = 2114323129;
                                            TextView priceText = ViewBindings.findChildViewById(view, id);
                                            if (priceText != null) {
                                                id = 2114323176;
                                                TextView oldPriceText = ViewBindings.findChildViewById(view, id);
                                                if (oldPriceText != null) {
                                                    id = 2114323180;
                                                    TextView nameText = ViewBindings.findChildViewById(view, id);
                                                    if (nameText != null) {
                                                        id = 2114323181;
                                                        TextView detailText = ViewBindings.findChildViewById(view, id);
                                                        if (detailText != null) {
                                                            id = 2114323205;
                                                            TextView statusText = ViewBindings.findChildViewById(view, id);
                                                            if (statusText != null) {
                                                                id = 2114323246;
                                                                View divider = ViewBindings.findChildViewById(view, id);
                                                                if (divider != null) {
                                                                    // The second phase starts here. It is entered only
                                                                    // when all fourteen earlier children were found, and
                                                                    // each of its lookups throws immediately with its
                                                                    // own resource name. For example, with every earlier
                                                                    // child present but ivSelected absent, ivImage
                                                                    // passes and the throw for ivSelected runs, so the
                                                                    // throw after the block is never reached.
                                                                    AppCompatImageView ivImage =
                                                                        ViewBindings.findChildViewById(view,
                                                                        R.id.ivImage);
                                                                    if (ivImage == null) {
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivImage)));
                                                                    }

                                                                    AppCompatImageView ivSelected =
                                                                        ViewBindings.findChildViewById(view,
                                                                        R.id.ivSelected);
                                                                    if (ivSelected == null) {
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivSelected)));
                                                                    }

                                                                    TextView subtitleView =
                                                                        ViewBindings.findChildViewById(view,
                                                                        R.id.subtitleView);
                                                                    if (subtitleView == null) {
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.subtitleView)));
                                                                    }

                                                                    TextView titleView =
                                                                        ViewBindings.findChildViewById(view,
                                                                        R.id.titleView);
                                                                    if (titleView == null) {
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleView)));
                                                                    }

                                                                    TextView tvExpiration =
                                                                        ViewBindings.findChildViewById(view,
                                                                        R.id.tvExpiration);
                                                                    if (tvExpiration == null) {
                                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvExpiration)));
                                                                    }

                                                                    // Reached only when all nineteen children were
                                                                    // found. The cast throws ClassCastException if the
                                                                    // root is not a ConstraintLayout.
                                                                    return new SubscriptionCardBinding((ConstraintLayout) view,
                                                                    titleText, barrier,
                                                                    contentLayout, group,
                                                                    shapeImage,
                                                                    iconLeft, iconRight, ribbon,
                                                                    priceText, oldPriceText,
                                                                    nameText, detailText,
                                                                    statusText,
                                                                    divider,
                                                                            ivImage, ivSelected,
                                                                            subtitleView, titleView,
                                                                            tvExpiration);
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
                }
            }
        }
        // Reached only from a first-phase failure. getResourceName converts id into a resource
        // name, or throws Resources.NotFoundException if the id is unknown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
