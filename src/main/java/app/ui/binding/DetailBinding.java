/*
 * Binds a detail layout rooted at a ConstraintLayout to fifteen typed children: a button, an icon,
 * an avatar, title and subtitle text, six labels and four dividers. inflate builds the view tree
 * from a layout resource and hands its root to bind. bind looks the children up one after another
 * and either constructs the binding or throws a NullPointerException naming the first child it
 * could not find. Once built, the binding exposes every child as a public final field that callers
 * read directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class DetailBinding implements ViewBinding {
    /**
     * The same view object passed to bind, kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatImageView icon;

    /**
     * Typed as a Material ShapeableImageView, so the caller can change its shape appearance
     * without a cast.
     */
    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    /**
     * The four dividers are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final View dividerThree;

    @NonNull
    public final View dividerFour;

    /**
     * Private and reached only from bind. The arguments are positional, and many share a type: six
     * TextView labels and four View dividers. Swapping two of them in the call would still compile
     * but bind the wrong views, so keep the argument order matching the field order.
     */
    private DetailBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button, @NonNull AppCompatImageView icon, @NonNull ShapeableImageView avatar,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull View dividerOne,
            @NonNull View dividerTwo, @NonNull View dividerThree, @NonNull View dividerFour) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * attachToParent decides whether the new root is added to parent. When it is true, parent must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that inflate returns the new layout root rather than
        // the parent, which is the view bind needs. Passing parent still gives the root layout
        // params suited to that parent.
        View root = inflater.inflate(2114453525, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if a child is missing the exception is thrown
        // after the root has already been attached to parent.
        return bind(root);
    }

    @NonNull
    public static DetailBinding bind(@NonNull View view) {
        // Tracks the id currently being looked up so that the throw after the labeled block can
        // name whichever child was missing.
        int id;
        missingId: {
            // Lookups run in field order, and the first null ends the chain. For example, if both
            // labelTwo and dividerOne are absent, only labelTwo's name reaches the message,
            // because dividerOne is never searched for.
            id = 2114322539;
            MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = 2114322804;
                AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon != null) {
                    id = 2114322825;
                    ShapeableImageView avatar = ViewBindings.findChildViewById(view, id);
                    if (avatar != null) {
                        id = 2114323105;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = 2114323130;
                            TextView subtitleText = ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = 2114323175;
                                TextView labelOne = ViewBindings.findChildViewById(view, id);
                                if (labelOne != null) {
                                    id = 2114323179;
                                    TextView labelTwo = ViewBindings.findChildViewById(view, id);
                                    if (labelTwo != null) {
                                        id = 2114323180;
                                        TextView labelThree = ViewBindings.findChildViewById(view, id);
                                        if (labelThree != null) {
                                            id = 2114323181;
                                            TextView labelFour = ViewBindings.findChildViewById(view, id);
                                            if (labelFour != null) {
                                                id = 2114323222;
                                                TextView labelFive = ViewBindings.findChildViewById(view, id);
                                                if (labelFive != null) {
                                                    id = 2114323240;
                                                    TextView labelSix = ViewBindings.findChildViewById(view, id);
                                                    if (labelSix != null) {
                                                        id = 2114323245;
                                                        View dividerOne = ViewBindings.findChildViewById(view, id);
                                                        if (dividerOne != null) {
                                                            id = 2114323247;
                                                            View dividerTwo = ViewBindings.findChildViewById(view, id);
                                                            if (dividerTwo != null) {
                                                                id = 2114323248;
                                                                View dividerThree = ViewBindings.findChildViewById(view, id);
                                                                if (dividerThree != null) {
                                                                    id = 2114323249;
                                                                    View dividerFour = ViewBindings.findChildViewById(view, id);
                                                                    if (dividerFour != null) {
                                                                        // Reached only when all fifteen lookups succeeded.
                                                                        // The cast throws ClassCastException if the root is
                                                                        // not a ConstraintLayout.
                                                                        return new DetailBinding((ConstraintLayout) view, button, icon, avatar, titleText, subtitleText, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, dividerOne, dividerTwo, dividerThree, dividerFour);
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
        }
        // id still holds the value assigned just before the failed lookup. getResourceName
        // converts it to a resource name, or throws Resources.NotFoundException if the id is
        // unknown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
