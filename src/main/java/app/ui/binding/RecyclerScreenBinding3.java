/*
 * Wraps one inflated layout as a set of typed, final view references and checks that every
 * required child is present when it is created. inflate builds a view tree from a layout resource
 * and hands it to bind. bind searches for each child by resource id in ascending id order, nesting
 * one level per view it finds. It either constructs the instance or throws, naming the first id it
 * could not find. The root view is cast rather than searched for, and that one object fills both
 * the root slot and footerLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScreenBinding3 implements ViewBinding {
    /**
     * Set by bind to the view it was given, cast to ConstraintLayout, not to a child found by id;
     * getRoot() returns it.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the same object as rootLayout, because bind passes the cast root view for both
     * constructor arguments.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is already
     * non-null and of its declared type.
     */
    private RecyclerScreenBinding3(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
            @NonNull LinearLayout itemsLayout, @NonNull ConstraintLayout cardLayout,
            @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
            @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout footerLayout,
            @NonNull TextView labelOne, @NonNull TextView labelTwo,
            @NonNull TextView labelThree, @NonNull TextView labelFour,
            @NonNull View dividerOne, @NonNull View dividerTwo) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.itemsLayout = itemsLayout;
        this.cardLayout = cardLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    /**
     * Проверяет view на наличие всех ссылок для bind.
     */
    public static RecyclerScreenBinding3 bind(@NonNull View view) {
        // id always holds the resource id of the lookup in progress, so a failed search leaves it
        // pointing at the missing view. For example, if titleText is found but itemsLayout is not,
        // id still holds the itemsLayout id when control falls through to the throw. Because
        // lookups run in ascending id order, the report names the lowest missing id.
        int id = 2114322842;
        // findChildViewById returns null when it finds no matching child. A view of the wrong
        // class at this id instead fails here with ClassCastException from the cast, which
        // bypasses the missing-view message.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2114322842);
        if (titleText != null) {
            id = 2114322872;
            LinearLayout itemsLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2114322872);
            if (itemsLayout != null) {
                id = 2114322879;
                ConstraintLayout cardLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2114322879);
                if (cardLayout != null) {
                    id = 2114322905;
                    LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2114322905);
                    if (firstLayout != null) {
                        id = 2114322916;
                        LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2114322916);
                        if (secondLayout != null) {
                            id = 2114322978;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2114322978);
                            if (recyclerView != null) {
                                // The root is cast, not looked up, so id still holds the
                                // recyclerView id at this point. If the layout root is not a
                                // ConstraintLayout, ClassCastException is thrown before any later
                                // lookup runs.
                                ConstraintLayout footerLayout = (ConstraintLayout) view;

                                id = 2114323185;
                                TextView labelOne = (TextView) ViewBindings.findChildViewById(view, 2114323185);
                                if (labelOne != null) {
                                    id = 2114323200;
                                    TextView labelTwo = (TextView) ViewBindings.findChildViewById(view, 2114323200);
                                    if (labelTwo != null) {
                                        id = 2114323225;
                                        TextView labelThree = (TextView) ViewBindings.findChildViewById(view, 2114323225);
                                        if (labelThree != null) {
                                            id = 2114323232;
                                            TextView labelFour = (TextView) ViewBindings.findChildViewById(view, 2114323232);
                                            if (labelFour != null) {
                                                id = 2114323250;
                                                View dividerOne = ViewBindings.findChildViewById(view, 2114323250);
                                                if (dividerOne != null) {
                                                    id = 2114323252;
                                                    View dividerTwo = ViewBindings.findChildViewById(view, 2114323252);
                                                    if (dividerTwo != null) {
                                                        // footerLayout appears twice in this call, in the
                                                        // first argument (the root) and in the footerLayout
                                                        // position.
                                                        return new RecyclerScreenBinding3(footerLayout, titleText,
                                                                itemsLayout, cardLayout, firstLayout, secondLayout,
                                                                recyclerView, footerLayout, labelOne, labelTwo,
                                                                labelThree, labelFour, dividerOne, dividerTwo);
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
        // Reached only when a lookup returned null. getResourceName turns the int into its full
        // package:type/entry name for the message, and it throws Resources.NotFoundException for
        // an id these resources do not know.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Создает binding из LayoutInflater и контейнера.
     */
    public static RecyclerScreenBinding3 inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the inflated layout root itself rather than
        // parent; a non-null parent still supplies layout params for it.
        View view = inflater.inflate(2114453545, parent, false);
        // Attaching by hand keeps the returned view as the layout root that bind expects. parent
        // must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Возвращает корневой view макета.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The covariant ConstraintLayout return type narrows ViewBinding's View, so callers need
        // no cast.
        return rootLayout;
    }
}
