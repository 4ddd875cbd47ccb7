/*
 * Holds typed references to a ConstraintLayout layout's divider and four text views. bind finds
 * the five children in order and throws, naming the first missing one, so a built binding has
 * every field non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding implements ViewBinding {
    public final TextView amountText;
    public final View divider;
    public final TextView labelText;
    private final ConstraintLayout rootView;
    public final TextView noteText;
    public final TextView valueText;

    private SummaryBinding(ConstraintLayout rootView, View divider, TextView labelText, TextView valueText, TextView noteText, TextView amountText) {
        this.rootView = rootView;
        this.divider = divider;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.amountText = amountText;
    }

    /**
     * id always matches the lookup in progress; with the divider and labelText found but valueText
     * missing, the throw reports 2131364702.
     */
    public static SummaryBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131363379;
        // No cast here, so the divider may be a view of any type.
        View divider = ViewBindings.findChildViewById(view, 2131363379);
        if (divider != null) {
            id = 2131364683;
            TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2131364683);
            if (labelText != null) {
                id = 2131364702;
                TextView valueText = (TextView) ViewBindings.findChildViewById(view, 2131364702);
                if (valueText != null) {
                    id = 2131364707;
                    TextView noteText = (TextView) ViewBindings.findChildViewById(view, 2131364707);
                    if (noteText != null) {
                        id = 2131364726;
                        TextView amountText =
                            (TextView) ViewBindings.findChildViewById(view, 2131364726);
                        if (amountText != null) {
                            // Reached only after all five lookups succeed; the root must be a
                            // ConstraintLayout, or the cast throws.
                            return new SummaryBinding((ConstraintLayout) view, divider, labelText, valueText, noteText, amountText);
                        }
                    }
                }
            }
        }
        // Any null lookup lands here; getResourceName throws Resources.NotFoundException instead
        // if view's resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
