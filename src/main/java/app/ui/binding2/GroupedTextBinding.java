/*
 * Binds a ConstraintLayout that holds two constraint Groups and five text views, created either by
 * inflate or from an existing view through bind. bind finds all seven children in a fixed order
 * and, if one is missing, throws naming it before any instance exists. Every field of a built
 * binding is therefore non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupedTextBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group is a helper that applies its visibility to the views it references,
     * so these fields let callers show or hide several views together.
     */
    public final Group firstGroup;
    public final TextView detailText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView totalText;
    private final ConstraintLayout rootView;
    public final Group secondGroup;
    public final TextView valueText;

    private GroupedTextBinding(ConstraintLayout rootView, Group firstGroup, Group secondGroup, TextView titleText, TextView subtitleText, TextView detailText, TextView valueText, TextView totalText) {
        this.rootView = rootView;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.totalText = totalText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * id always holds the id being looked up; if secondGroup is missing after firstGroup was
     * found, the throw reports 2131362801. Lookups stop at the first null, so later children are
     * never searched.
     */
    public static GroupedTextBinding bind(View view) {
        // id of the view being looked up, reported if it is missing
        int id = 2131362800;
        Group firstGroup = (Group) ViewBindings.findChildViewById(view, 2131362800);
        if (firstGroup != null) {
            id = 2131362801;
            Group secondGroup = (Group) ViewBindings.findChildViewById(view, 2131362801);
            if (secondGroup != null) {
                id = 2131363347;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363347);
                if (titleText != null) {
                    id = 2131363348;
                    TextView subtitleText =
                        (TextView) ViewBindings.findChildViewById(view, 2131363348);
                    if (subtitleText != null) {
                        id = 2131363349;
                        TextView detailText =
                            (TextView) ViewBindings.findChildViewById(view, 2131363349);
                        if (detailText != null) {
                            id = 2131364524;
                            TextView valueText =
                                (TextView) ViewBindings.findChildViewById(view, 2131364524);
                            if (valueText != null) {
                                id = 2131364525;
                                TextView totalText =
                                    (TextView) ViewBindings.findChildViewById(view, 2131364525);
                                if (totalText != null) {
                                    // The root cast runs only after every child is found; a root
                                    // that is not a ConstraintLayout throws ClassCastException.
                                    return new GroupedTextBinding((ConstraintLayout) view, firstGroup, secondGroup, titleText, subtitleText, detailText, valueText, totalText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GroupedTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The new view is inflated detached, with viewGroup used only for layout params, then
        // added by hand when attachToParent is true; viewGroup must be non-null in that case.
        View root = layoutInflater.inflate(2131558909, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind validates the newly inflated view exactly as it would any existing one.
        return bind(root);
    }
}
