/*
 * Binds a screen layout with a LinearLayout root and exposes fifteen descendants: a button, an
 * icon, three LinearLayouts besides the container, a nested ConstraintLayout, two RecyclerViews,
 * five text views and a divider. inflate inflates without attaching, optionally adds the root to
 * the parent, and calls bind. bind checks the first seven ids through missingId and the last eight
 * with inline messages of the same text. It throws at the first missing one and only then builds
 * the instance. Some ids are also read by WebProgressBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class RecyclerScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    
    /**
     * Bound to R.id.recyclerButton as a MaterialButton.
     */
    @NonNull
    public final MaterialButton button;
    /**
     * From R.id.headerIcon, the same id WebProgressBinding reads as its icon.
     */
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ConstraintLayout content;
    /**
     * From R.id.recycler. recyclerView below comes from R.id.recyclerView, so the layout must
     * contain two separate RecyclerViews.
     */
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView emptyText;
    /**
     * Plain View from R.id.divider. WebProgressBinding reads that same id into a field called
     * separatorTop.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout lytEmptyPayment;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvInfoBalanceNotEnough;

    /**
     * labelFour, labelThree and labelTwo come from the snake-case ids R.id.label_four,
     * R.id.label_three and R.id.label_two.
     */
    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelTwo;

    /**
     * llTotalFee and lytRoundingAdjustment are both required LinearLayouts, so bind throws if
     * either is absent.
     */
    @NonNull
    public final LinearLayout llTotalFee;

    @NonNull
    public final LinearLayout lytRoundingAdjustment;
    
    private RecyclerScreenBinding(
        @NonNull LinearLayout rootView,
        @NonNull MaterialButton button,
        @NonNull AppCompatImageView icon,
        @NonNull LinearLayout container,
        @NonNull ConstraintLayout content,
        @NonNull RecyclerView recycler,
        @NonNull TextView emptyText,
        @NonNull View divider
    ,
            @NonNull LinearLayout lytEmptyPayment, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvInfoBalanceNotEnough, @NonNull TextView labelFour,
            @NonNull TextView labelThree, @NonNull TextView labelTwo,
            @NonNull LinearLayout llTotalFee, @NonNull LinearLayout lytRoundingAdjustment) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.container = container;
        this.content = content;
        this.recycler = recycler;
        this.emptyText = emptyText;
        this.divider = divider;
        this.lytEmptyPayment = lytEmptyPayment;
        this.recyclerView = recyclerView;
        this.tvInfoBalanceNotEnough = tvInfoBalanceNotEnough;
        this.labelFour = labelFour;
        this.labelThree = labelThree;
        this.labelTwo = labelTwo;
        this.llTotalFee = llTotalFee;
        this.lytRoundingAdjustment = lytRoundingAdjustment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. The inflated root itself is returned to bind.
        View root = inflater.inflate(R.layout.recycler_screen, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScreenBinding bind(@NonNull View rootView) {
        int id;
        
        // Lookups follow this order, and the exception names only the first id that is absent. For
        // example, a layout missing R.id.emptyText and R.id.llTotalFee reports R.id.emptyText.
        id = R.id.recyclerButton;
        // The generic lookup's assignment throws ClassCastException if the view under this id is
        // not a MaterialButton.
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.headerIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.recyclerContainer;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.content;
        // The view under R.id.content must be a ConstraintLayout, or the assignment throws
        // ClassCastException.
        ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.recycler;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
        if (recycler == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.emptyText;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
            throw missingId(rootView, id);
        }
        
        // From here on, each lookup uses its id directly and builds the message with concat. The
        // resulting text matches missingId's output.
        LinearLayout lytEmptyPayment =
            ViewBindings.findChildViewById(rootView, R.id.lytEmptyPayment);
        if (lytEmptyPayment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lytEmptyPayment)));
        }

        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recyclerView)));
        }

        TextView tvInfoBalanceNotEnough =
            ViewBindings.findChildViewById(rootView, R.id.tvInfoBalanceNotEnough);
        if (tvInfoBalanceNotEnough == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvInfoBalanceNotEnough)));
        }

        // The three label lookups differ only in id. A layout must define all three, or bind stops
        // at the first one missing.
        TextView labelFour = ViewBindings.findChildViewById(rootView, R.id.label_four);
        if (labelFour == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.label_four)));
        }

        TextView labelThree = ViewBindings.findChildViewById(rootView, R.id.label_three);
        if (labelThree == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.label_three)));
        }

        TextView labelTwo = ViewBindings.findChildViewById(rootView, R.id.label_two);
        if (labelTwo == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.label_two)));
        }

        LinearLayout llTotalFee = ViewBindings.findChildViewById(rootView, R.id.llTotalFee);
        if (llTotalFee == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.llTotalFee)));
        }

        LinearLayout lytRoundingAdjustment =
            ViewBindings.findChildViewById(rootView, R.id.lytRoundingAdjustment);
        if (lytRoundingAdjustment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lytRoundingAdjustment)));
        }

        // Throws ClassCastException if the root is not a LinearLayout. Arguments are positional
        // and several share a type, such as the three label TextViews or the two RecyclerViews. A
        // swap between them compiles but binds the wrong views.
        return new RecyclerScreenBinding(
            (LinearLayout) rootView,
            button,
            icon,
            container,
            content,
            recycler,
            emptyText,
            divider
        ,
                lytEmptyPayment, recyclerView, tvInfoBalanceNotEnough, labelFour, labelThree,
                labelTwo, llTotalFee, lytRoundingAdjustment);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
