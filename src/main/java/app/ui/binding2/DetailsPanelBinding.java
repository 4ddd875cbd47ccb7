/*
 * Gathers the views of the details panel layout into one object: a ConstraintLayout, sixteen
 * TextViews, ten ConstraintLayout Groups and one LinearLayout, all under a LinearLayout root.
 * inflate builds details_panel and passes its root to bind. bind looks up all 28 children in a
 * fixed order and returns a binding only when every one is present. The first absent id stops the
 * search and is reported by name in a NullPointerException, so a partly bound panel is never
 * returned. All references are final and set once by the private constructor.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class DetailsPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * constraintLayout is a child found by id, distinct from the LinearLayout root.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * group1 to group5 are ConstraintLayout Groups. Setting visibility on a Group applies it to
     * every view the Group references, so one call shows or hides them together.
     */
    @NonNull
    public final Group group1;

    @NonNull
    public final Group group2;

    @NonNull
    public final Group group3;

    @NonNull
    public final Group group4;

    @NonNull
    public final Group group5;

    /**
     * The text fields are declared in string order (text1, then text10 to text16, then text2 to
     * text9). The constructor and bind, however, handle them in numeric order, text1 through
     * text16.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text10;

    @NonNull
    public final TextView text11;

    @NonNull
    public final TextView text12;

    @NonNull
    public final TextView text13;

    @NonNull
    public final TextView text14;

    @NonNull
    public final TextView text15;

    @NonNull
    public final TextView text16;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    @NonNull
    public final TextView text8;

    @NonNull
    public final TextView text9;

    /**
     * Typed LinearLayout, so bind throws ClassCastException if the view with this id is of another
     * class.
     */
    @NonNull
    public final LinearLayout clTransferPointMessage;

    /**
     * Like group1 to group5, these five Groups set the visibility of the views they reference.
     */
    @NonNull
    public final Group gBillNumber;

    @NonNull
    public final Group gTransferCard;

    @NonNull
    public final Group gTransferName;

    @NonNull
    public final Group gTransferPhone;

    @NonNull
    public final Group gTransferReceived;

    /**
     * Parameters follow the order in which bind finds the views, not the field order. Swapping two
     * TextView arguments would still compile but would bind the wrong views, since all sixteen
     * share one type.
     */
    private DetailsPanelBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull Group group1,
            @NonNull Group group2, @NonNull Group group3, @NonNull Group group4,
            @NonNull Group group5, @NonNull TextView text1, @NonNull TextView text2,
            @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
            @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8,
            @NonNull TextView text9, @NonNull TextView text10, @NonNull TextView text11,
            @NonNull TextView text12, @NonNull TextView text13, @NonNull TextView text14,
            @NonNull TextView text15, @NonNull TextView text16,
            @NonNull LinearLayout clTransferPointMessage, @NonNull Group gBillNumber,
            @NonNull Group gTransferCard, @NonNull Group gTransferName,
            @NonNull Group gTransferPhone, @NonNull Group gTransferReceived) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.group5 = group5;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.clTransferPointMessage = clTransferPointMessage;
        this.gBillNumber = gBillNumber;
        this.gTransferCard = gTransferCard;
        this.gTransferName = gTransferName;
        this.gTransferPhone = gTransferPhone;
        this.gTransferReceived = gTransferReceived;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout reference that bind received.
        return rootView;
    }

    @NonNull
    public static DetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root's layout params come from parent, while attachment waits for the check below. A
        // null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.details_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the freshly inflated root whether or not it was attached, so the binding is
        // the same in both cases.
        return bind(root);
    }

    @NonNull
    public static DetailsPanelBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error code with id still
        // set to the view it was seeking, so 28 separate checks share one throw. For example, if
        // group_4 is missing, the constraintLayout lookup and the first three group lookups
        // succeed, the fourth breaks, and the message is built from group_4's resource name.
        missingId: {
            // The lookups search only the root's descendants. A root that is not a ViewGroup makes
            // this first lookup fail, so the error then names constraintLayout.
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout =
                (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }
            id = R.id.group_1;
            Group group1 = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group1 == null) {
                break missingId;
            }
            id = R.id.group_2;
            Group group2 = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group2 == null) {
                break missingId;
            }
            id = R.id.group_3;
            Group group3 = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group3 == null) {
                break missingId;
            }
            id = R.id.group_4;
            Group group4 = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group4 == null) {
                break missingId;
            }
            id = R.id.group_5;
            Group group5 = (Group) ViewBindings.findChildViewById(rootView, id);
            if (group5 == null) {
                break missingId;
            }
            // Text views are looked up in numeric order, so when several are absent the
            // lowest-numbered one is reported.
            id = R.id.text1;
            TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }
            id = R.id.text2;
            TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }
            id = R.id.text3;
            TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }
            id = R.id.text4;
            TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }
            id = R.id.text5;
            TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }
            id = R.id.text6;
            TextView text6 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }
            id = R.id.text7;
            TextView text7 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }
            id = R.id.text8;
            TextView text8 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }
            id = R.id.text9;
            TextView text9 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text9 == null) {
                break missingId;
            }
            id = R.id.text10;
            TextView text10 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text10 == null) {
                break missingId;
            }
            id = R.id.text11;
            TextView text11 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text11 == null) {
                break missingId;
            }
            id = R.id.text12;
            TextView text12 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text12 == null) {
                break missingId;
            }
            id = R.id.text13;
            TextView text13 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text13 == null) {
                break missingId;
            }
            id = R.id.text14;
            TextView text14 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text14 == null) {
                break missingId;
            }
            id = R.id.text15;
            TextView text15 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text15 == null) {
                break missingId;
            }
            id = R.id.text16;
            TextView text16 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text16 == null) {
                break missingId;
            }
            // From here on the lookups rely on the generic return type of findChildViewById
            // instead of an explicit cast. A view of the wrong class still fails with
            // ClassCastException at the assignment.
            id = R.id.clTransferPointMessage;
            LinearLayout clTransferPointMessage = ViewBindings.findChildViewById(rootView, id);
            if (clTransferPointMessage == null) {
                break missingId;
            }

            id = R.id.gBillNumber;
            Group gBillNumber = ViewBindings.findChildViewById(rootView, id);
            if (gBillNumber == null) {
                break missingId;
            }

            id = R.id.gTransferCard;
            Group gTransferCard = ViewBindings.findChildViewById(rootView, id);
            if (gTransferCard == null) {
                break missingId;
            }

            id = R.id.gTransferName;
            Group gTransferName = ViewBindings.findChildViewById(rootView, id);
            if (gTransferName == null) {
                break missingId;
            }

            id = R.id.gTransferPhone;
            Group gTransferPhone = ViewBindings.findChildViewById(rootView, id);
            if (gTransferPhone == null) {
                break missingId;
            }

            id = R.id.gTransferReceived;
            Group gTransferReceived = ViewBindings.findChildViewById(rootView, id);
            if (gTransferReceived == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found. A root of another
            // type reaches this line and throws ClassCastException, not the missing-view error.
            return new DetailsPanelBinding((LinearLayout) rootView, constraintLayout, group1,
                    group2, group3, group4, group5, text1, text2, text3, text4, text5, text6, text7,
                    text8, text9, text10, text11, text12, text13, text14, text15, text16,
                    clTransferPointMessage, gBillNumber, gTransferCard, gTransferName,
                    gTransferPhone, gTransferReceived);
        }
        // getResourceName yields the package:type/entry form of the id, so the message names the
        // view rather than a bare number. It runs only on failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
