/*
 * Binds a ConstraintLayout row with left and right icons and title and subtitle text to typed
 * fields. Instances are created only through bind, which resolves the four children in order and
 * throws on the first missing ID, so every field is non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIconTextBinding2 implements ViewBinding {
    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    /**
     * Resolved from R.id.icon_title_text; the field name does not match the ID, so look for that
     * ID in the layout when tracing this view.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    private final ConstraintLayout rootView;

    private ItemIconTextBinding2(ConstraintLayout rootView, AppCompatImageView leftIcon,
            AppCompatImageView rightIcon, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The order left_icon, right_icon, icon_title_text, subtitle_text decides which ID is
     * reported. With both icons present and no title view, id becomes R.id.icon_title_text and
     * subtitle_text is not checked.
     */
    public static ItemIconTextBinding2 bind(View rootView) {
        int id;
        AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.left_icon);
        if (leftIcon != null) {
            AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.right_icon);
            if (rightIcon != null) {
                TextView titleText = ViewBindings.findChildViewById(rootView, R.id.icon_title_text);
                if (titleText != null) {
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
                    if (subtitleText != null) {
                        return new ItemIconTextBinding2((ConstraintLayout) rootView, leftIcon, rightIcon, titleText, subtitleText);
                    }
                    id = R.id.subtitle_text;
                } else {
                    id = R.id.icon_title_text;
                }
            } else {
                id = R.id.right_icon;
            }
        } else {
            id = R.id.left_icon;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
