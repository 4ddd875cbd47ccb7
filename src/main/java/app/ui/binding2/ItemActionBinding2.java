/*
 * Binds a ConstraintLayout row holding a Barrier, a MaterialButton, an icon and a label. bind
 * finds each child by ID in that order and throws naming the first one missing; otherwise it
 * returns an instance whose public fields are all non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ItemActionBinding2 implements ViewBinding {
    /**
     * Found under R.id.action_barrier; it is a ConstraintLayout layout helper, yet bind still
     * requires it like any other child.
     */
    public final Barrier barrier;

    public final MaterialButton actionButton;

    public final AppCompatImageView icon;

    public final TextView label;

    private final ConstraintLayout rootView;

    private ItemActionBinding2(ConstraintLayout rootView, Barrier barrier,
            MaterialButton actionButton, AppCompatImageView icon, TextView label) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.actionButton = actionButton;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If action_barrier and action_button exist but right_icon does not, id becomes
     * R.id.right_icon and the method throws before label is looked up. The cast to
     * ConstraintLayout happens only after all four lookups succeed, so a wrong root type never
     * masks a missing child.
     */
    public static ItemActionBinding2 bind(View rootView) {
        int id;
        Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.action_barrier);
        if (barrier != null) {
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
            if (actionButton != null) {
                AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.right_icon);
                if (icon != null) {
                    TextView label = ViewBindings.findChildViewById(rootView, R.id.action_label);
                    if (label != null) {
                        return new ItemActionBinding2((ConstraintLayout) rootView, barrier, actionButton, icon, label);
                    }
                    id = R.id.action_label;
                } else {
                    id = R.id.right_icon;
                }
            } else {
                id = R.id.action_button;
            }
        } else {
            id = R.id.action_barrier;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
