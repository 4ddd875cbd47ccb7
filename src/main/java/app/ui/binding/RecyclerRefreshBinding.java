/*
 * Binds the views of one inflated list card layout: a swipe-to-refresh list, header and footer
 * rows, two buttons and an expandable section. The static bind method casts the root to
 * ConstraintLayout first, then resolves fifteen child views by id and stops at the first absent
 * one. If all are found, it passes the root twice, as rootLayout and cardLayout, along with the
 * views to a private constructor that only stores them. getRoot returns the root it was bound
 * from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Every field is final and set once, so a new inflation of the layout needs its own bind call.
 */
public final class RecyclerRefreshBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout cardLayout;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final LinearLayout footerRow;

    /**
     * Type from the external net.cachapa.expandablelayout library, so the view under this id must
     * be that class or a subclass.
     */
    @NonNull
    public final ExpandableLayout expandableLayout;

    /**
     * Typed as plain View, so any widget under this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * Private and only stores its arguments; bind guarantees they are non-null, and rootLayout and
     * cardLayout arrive as the same object.
     */
    private RecyclerRefreshBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout cardLayout, @NonNull LinearLayout buttonRow,
            @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
            @NonNull RecyclerView itemList, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
            @NonNull TextView captionText, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout headerLayout, @NonNull TextView footerText,
            @NonNull LinearLayout footerRow, @NonNull ExpandableLayout expandableLayout,
            @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.cardLayout = cardLayout;
        this.buttonRow = buttonRow;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerText = footerText;
        this.footerRow = footerRow;
        this.expandableLayout = expandableLayout;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * rootView must be a ConstraintLayout and the root of the matching layout. Unlike the other
     * bindings here, a wrong root type fails with ClassCastException before any child lookup runs.
     */
    @NonNull
    public static RecyclerRefreshBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id that could not be found.
        int id;
        missingId: {
            // Cast done first and reused as cardLayout; it happens before the labeled checks, so a
            // wrong root never reaches the missing-view message.
            ConstraintLayout cardLayout = (ConstraintLayout) rootView;
            // Lookups run in this fixed order. If both primaryButton and divider are absent, the
            // break comes at the first lookup and only primaryButton is named.
            id = R.id.primaryButton;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }
            id = R.id.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }
            id = R.id.expandableLayout;
            ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
            if (expandableLayout == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }
            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.footerRow;
            LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }
            id = R.id.itemList;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.valueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }
            id = R.id.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }
            id = R.id.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // Reached only after all fifteen lookups succeed. rootView is cast again here and
            // passed as rootLayout, beside the earlier cast passed as cardLayout.
            return new RecyclerRefreshBinding((ConstraintLayout) rootView, cardLayout, buttonRow,
                    primaryButton, secondaryButton, itemList, refreshLayout, titleText, subtitleText,
                    valueText, captionText, contentLayout, headerLayout, footerText, footerRow,
                    expandableLayout, divider);
        }
        // Turns the failing id into its resource name, of the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails at bind time with the missing id's name, instead of returning a binding with
        // absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
