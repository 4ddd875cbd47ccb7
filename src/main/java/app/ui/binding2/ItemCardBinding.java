/*
 * Binds a ConstraintLayout-rooted item layout with icons, several text views and an included
 * sub-layout. bind looks up twelve children in a fixed order. The selectedIcon child is not stored
 * as a view; it is handed to CardBinding2.bind, and that nested binding is what the field holds.
 * inflate builds the tree detached, attaches it on request and calls bind, whose first missing
 * child ends the lookup with a NullPointerException naming its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout container;

    public final AppCompatImageView iconEnd;

    public final AppCompatImageView iconStart;

    public final AppCompatTextView label;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView valueText;

    public final AppCompatImageView ivIcon;

    /**
     * Binding of the sub-layout found under the selectedIcon ID, not a View; its own views are
     * reached through it.
     */
    public final CardBinding2 selectedIcon;

    public final TextView textView;

    public final AppCompatImageView ivIconStart;

    public final TextView lbInfo;

    /**
     * iconStart and ivIconStart are both AppCompatImageView, as are iconEnd and ivIcon. bind must
     * pass them in this exact order, or they would be swapped without any error.
     */
    private ItemCardBinding(ConstraintLayout root, ConstraintLayout container,
            AppCompatImageView iconStart, AppCompatImageView iconEnd, AppCompatTextView label,
            TextView primaryText, TextView secondaryText, TextView valueText,
            AppCompatImageView ivIcon, CardBinding2 selectedIcon, TextView textView,
            AppCompatImageView ivIconStart, TextView lbInfo) {
        this.root = root;
        this.container = container;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.label = label;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.valueText = valueText;
        this.ivIcon = ivIcon;
        this.selectedIcon = selectedIcon;
        this.textView = textView;
        this.ivIconStart = ivIconStart;
        this.lbInfo = lbInfo;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * id is set before each lookup, so the failure message names the first absent child. For
     * example, if ivIconStart is missing, all earlier views, including the nested selectedIcon
     * binding, are discarded and the message names ivIconStart's resource.
     */
    public static ItemCardBinding bind(View rootView) {
        ConstraintLayout container;
        AppCompatImageView iconStart;
        AppCompatImageView iconEnd;
        AppCompatTextView label;
        TextView primaryText;
        TextView secondaryText;
        TextView valueText;
        int id;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131362377;
            container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = 2131363225;
            iconStart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconStart == null) {
                break missingId;
            }
            id = 2131363227;
            iconEnd = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconEnd == null) {
                break missingId;
            }
            id = 2131363341;
            label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = 2131364317;
            primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }
            id = 2131364571;
            secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }
            id = 2131364584;
            valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.selectedIcon;
            // Looked up as a plain View because only the nested binding built from it is kept.
            View selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any exception from CardBinding2.bind
            // propagates before textView, ivIconStart and lbInfo are checked.
            CardBinding2 binding_selectedIcon = CardBinding2.bind(selectedIcon);

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.ivIconStart;
            AppCompatImageView ivIconStart = ViewBindings.findChildViewById(rootView, id);
            if (ivIconStart == null) {
                break missingId;
            }

            id = R.id.lbInfo;
            TextView lbInfo = ViewBindings.findChildViewById(rootView, id);
            if (lbInfo == null) {
                break missingId;
            }

            // rootView is cast, so it must itself be a ConstraintLayout.
            return new ItemCardBinding((ConstraintLayout) rootView, container, iconStart, iconEnd,
            label, primaryText, secondaryText, valueText,
                    ivIcon, binding_selectedIcon, textView, ivIconStart, lbInfo);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root;
        // attachToParent is applied by the explicit addView below, which needs a non-null parent;
        // the inflater itself never attaches.
        root = inflater.inflate(2131559181, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
