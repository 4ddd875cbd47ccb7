/*
 * Binds the view_total layout: a LinearLayout root with six label TextViews and three
 * RelativeLayout row groups. The only inflate overload takes a parent argument, which may be null,
 * and always inflates detached. It adds the root to parent afterwards when asked, then hands it to
 * bind. bind looks up the nine children strictly in field order, labels first and rows last, and
 * throws a NullPointerException naming the first id it cannot find; the constructor only stores
 * what bind found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class SummaryRowsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final TextView fourthLabel;

    @NonNull
    public final TextView fifthLabel;

    @NonNull
    public final TextView sixthLabel;

    /**
     * The three row groups come from field1_group, field2_group and field3_group and are looked up
     * after all six labels, so a missing label is reported before any missing row.
     */
    @NonNull
    public final RelativeLayout firstRow;

    @NonNull
    public final RelativeLayout secondRow;

    @NonNull
    public final RelativeLayout thirdRow;

    private SummaryRowsBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView firstLabel,
            @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel,
            @NonNull TextView fourthLabel,
            @NonNull TextView fifthLabel,
            @NonNull TextView sixthLabel,
            @NonNull RelativeLayout firstRow,
            @NonNull RelativeLayout secondRow,
            @NonNull RelativeLayout thirdRow) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * There is no single-argument overload here, so callers that want a detached view pass null
     * and false explicitly.
     */
    @NonNull
    public static SummaryRowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new LinearLayout rather than parent; a
        // non-null parent still supplies layout params, and with attachToParent true parent must
        // be non-null for addView.
        View root = inflater.inflate(R.layout.view_total, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SummaryRowsBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // Each step overwrites id before its lookup, so after a break id names exactly the missing
        // view; e.g. with all six labels present and field1_group absent, the message ends in
        // id/field1_group and the two later groups are never searched.
        missingId: {
            id = R.id.label1_text;
            // The generic lookup casts on assignment, so a view with this id that is not a
            // TextView throws ClassCastException rather than the missing-view error.
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.label2_text;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.label3_text;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.label4_text;
            TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fourthLabel == null) {
                break missingId;
            }

            id = R.id.label5_text;
            TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
            if (fifthLabel == null) {
                break missingId;
            }

            id = R.id.label6_text;
            TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
            if (sixthLabel == null) {
                break missingId;
            }

            id = R.id.field1_group;
            RelativeLayout firstRow = ViewBindings.findChildViewById(rootView, id);
            if (firstRow == null) {
                break missingId;
            }

            id = R.id.field2_group;
            RelativeLayout secondRow = ViewBindings.findChildViewById(rootView, id);
            if (secondRow == null) {
                break missingId;
            }

            id = R.id.field3_group;
            RelativeLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
            if (thirdRow == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all nine lookups succeed, so a ViewGroup root
            // of another type with every child present throws ClassCastException here instead of
            // the NullPointerException below.
            return new SummaryRowsBinding((LinearLayout) rootView, firstLabel, secondLabel, thirdLabel,
                    fourthLabel, fifthLabel, sixthLabel, firstRow, secondRow, thirdRow);
        }
        // getResourceName throws Resources.NotFoundException if id is not a known resource, which
        // would replace the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
