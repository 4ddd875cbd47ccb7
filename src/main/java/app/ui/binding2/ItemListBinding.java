/*
 * Binds the item_list layout, rooted in a LinearLayout, to its RecyclerView, empty-message text,
 * RelativeLayout container and one more TextView. inflate creates the view tree and passes it to
 * bind. bind checks three children through nested ifs and the last one on its own, throwing a
 * NullPointerException that names the first absent ID, so every field of a returned instance is
 * non-null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemListBinding implements ViewBinding {
    public final RelativeLayout container;

    public final RecyclerView recycler;

    public final TextView emptyMessage;

    public final TextView viewBillNumber;

    private final LinearLayout rootView;

    /**
     * The arguments run recycler, emptyMessage, container, viewBillNumber, which differs from the
     * field declaration order, so check bind's call against this list rather than against the
     * fields.
     */
    private ItemListBinding(LinearLayout rootView, RecyclerView recycler, TextView emptyMessage,
            RelativeLayout container,
            TextView viewBillNumber) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.emptyMessage = emptyMessage;
        this.container = container;
        this.viewBillNumber = viewBillNumber;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached, then adds the view to parent only if attachToParent is true, in which
     * case parent must be non-null.
     */
    public static ItemListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ItemListBinding bind(View rootView) {
        int id;
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
        if (recycler != null) {
            TextView emptyMessage = ViewBindings.findChildViewById(rootView, R.id.empty_message);
            if (emptyMessage != null) {
                RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.list_container);
                if (container != null) {
                    // Checked outside the nested chain, and only after the first three views were
                    // found; a missing view here throws directly with its own ID.
                    TextView viewBillNumber =
                        ViewBindings.findChildViewById(rootView, R.id.viewBillNumber);
                    if (viewBillNumber == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewBillNumber)));
                    }

                    return new ItemListBinding((LinearLayout) rootView, recycler, emptyMessage,
                    container,
                            viewBillNumber);
                }
                id = R.id.list_container;
            } else {
                id = R.id.empty_message;
            }
        } else {
            id = R.id.recycler;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
