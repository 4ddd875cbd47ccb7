/*
 * Binds a layout with a ConstraintLayout root by looking up nine required children in one fixed
 * order inside the static bind method. Each child is cast to its declared type and passed by
 * position to the private constructor. The first null lookup ends the chain, and bind throws a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class SearchBarBinding
implements ViewBinding {
    public final AppBarLayout appBar;
    public final EditText searchInput;
    /**
     * A ConstraintLayout Group; changing its visibility affects every view it references, and it
     * is bound like any other required child.
     */
    public final Group emptyGroup;
    public final ImageView clearIcon;
    public final RecyclerView resultList;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Toolbar toolbar;
    private final ConstraintLayout rootView;

    /**
     * The two TextView parameters arrive in lookup order and map to titleView, then subtitleView;
     * swapping them would compile and silently exchange the fields.
     */
    private SearchBarBinding(ConstraintLayout constraintLayout, AppBarLayout appBarLayout, EditText editText, Group group, ImageView imageView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView, TextView textView2, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.appBar = appBarLayout;
        this.searchInput = editText;
        this.emptyGroup = group;
        this.clearIcon = imageView;
        this.resultList = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * n is set before each lookup so the failure path after the nested ifs can report the first
     * missing view. A view that is present but of another type fails at its cast with
     * ClassCastException instead.
     */
    public static SearchBarBinding bind(View view) {
        int n = 2114322535;
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, 2114322535);
        if (appBarLayout != null) {
            n = 2114322721;
            EditText editText = (EditText)ViewBindings.findChildViewById(view, 2114322721);
            if (editText != null) {
                n = 2114322773;
                Group group = (Group)ViewBindings.findChildViewById(view, 2114322773);
                if (group != null) {
                    n = 2114322786;
                    ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2114322786);
                    if (imageView != null) {
                        n = 2114322978;
                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2114322978);
                        if (recyclerView != null) {
                            n = 2114323050;
                            // RefreshListBinding shares this ID, and DetailScreenBinding2 shares
                            // the Toolbar ID below; each binding resolves them within its own
                            // root.
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2114323050);
                            if (swipeRefreshLayout != null) {
                                n = 2114323059;
                                TextView textView = (TextView)ViewBindings.findChildViewById(view, 2114323059);
                                if (textView != null) {
                                    n = 2114323060;
                                    TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2114323060);
                                    if (textView2 != null) {
                                        n = 2114323086;
                                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2114323086);
                                        if (toolbar != null) {
                                            // Reached only with all nine views found; view itself
                                            // must be a ConstraintLayout for the root cast.
                                            return new SearchBarBinding((ConstraintLayout)view, appBarLayout, editText, group, imageView, recyclerView, swipeRefreshLayout, textView, textView2, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // n holds the ID of the failed lookup, which getResourceName turns into a name for the
        // message.
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
