/*
 * Holds typed references to the views of one layout rooted in a ConstraintLayout, so callers avoid
 * repeated lookups. inflate builds the view tree without attaching it, adds it to the parent if
 * asked, then hands it to bind. bind looks up six required children in a fixed order and builds
 * the immutable holder. A missing child stops the lookup at once and raises a NullPointerException
 * naming that child's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BarrierBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Barrier barrier;

    public final View divider;

    public final Guideline guideline;

    public final TextView textView;

    public final TextView tvPercentage;

    public final View vStart;

    /**
     * bind passes textView before divider and tvPercentage before vStart. textView and
     * tvPercentage share a type, as do divider and vStart, so a reordered call would still compile
     * and would silently swap those views.
     */
    private BarrierBinding(ConstraintLayout root, Barrier barrier, Guideline guideline,
            TextView textView, View divider,
            TextView tvPercentage, View vStart) {
        this.root = root;
        this.barrier = barrier;
        this.guideline = guideline;
        this.textView = textView;
        this.divider = divider;
        this.tvPercentage = tvPercentage;
        this.vStart = vStart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Each lookup stores its ID in id before searching, so when one returns null the break leaves
     * id naming that view. For example, if the guideline is absent, the barrier found earlier is
     * dropped and the message names the guideline's resource. A child that is found but has
     * another class fails its cast with ClassCastException instead.
     */
    public static BarrierBinding bind(View rootView) {
        Barrier barrier;
        Guideline guideline;
        TextView textView;
        View divider;
        int id;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131362195;
            barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = 2131362837;
            guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = 2131364476;
            textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = 2131364792;
            divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.tvPercentage;
            TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvPercentage == null) {
                break missingId;
            }

            id = R.id.vStart;
            View vStart = ViewBindings.findChildViewById(rootView, id);
            if (vStart == null) {
                break missingId;
            }

            // The root itself is not searched but cast, so rootView must be a ConstraintLayout.
            return new BarrierBinding((ConstraintLayout) rootView, barrier, guideline, textView,
            divider,
                    tvPercentage, vStart);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflating with attachToParent false still lets the parent supply layout params. The view is
     * added separately, so bind always receives the layout's root rather than the parent. When
     * attachToParent is true, parent must not be null.
     */
    public static BarrierBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root;
        root = inflater.inflate(2131559184, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
}
