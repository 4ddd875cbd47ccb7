/*
 * Binds the main screen layout, whose root is a LinearLayout, to thirteen typed children. They are
 * an app bar with its toolbar, a button, content and list containers, a ConstraintLayout Group, an
 * icon, a RecyclerView, a loading progress bar, a divider and three text views. inflate creates
 * the tree and delegates to bind, which checks each child in turn. bind returns a complete binding
 * or throws a NullPointerException naming the first child that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class MainScreenBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout. getRoot returns it.
     */
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Group is a helper that draws nothing itself. Setting its visibility
     * applies that visibility to every view it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A ContentLoadingProgressBar, whose show and hide calls are applied with a minimum delay and
     * a minimum display time, not immediately.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final View divider;

    /**
     * This is the AppCompat Toolbar, not the platform android.widget.Toolbar, which matters when
     * it is handed to an activity as its action bar.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Private and called only by bind, with arguments in field order. titleText, subtitleText and
     * footerText share a type, so swapping them would compile but bind the wrong text views.
     */
    private MainScreenBinding(@NonNull LinearLayout root, @NonNull AppBarLayout appBar, @NonNull MaterialButton button, @NonNull ConstraintLayout contentLayout,
            @NonNull Group group, @NonNull AppCompatImageView icon, @NonNull LinearLayout listContainer, @NonNull RecyclerView recyclerView,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull View divider, @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText) {
        this.root = root;
        this.appBar = appBar;
        this.button = button;
        this.contentLayout = contentLayout;
        this.group = group;
        this.icon = icon;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.divider = divider;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself. parent is still
        // passed so the root gets matching layout params, and the root is added by hand below only
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(2114453523, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a child is missing, this throws after the optional addView has already run.
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View view) {
        // Set before each lookup. A failed null check leaves the labeled block with id naming that
        // lookup, which the throw after the block reports.
        int id;
        missingId: {
            // The order of these lookups decides which name is reported when several children are
            // absent. Only the first missing one, in this order, is ever named.
            id = 2114322535;
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar != null) {
                id = 2114322561;
                MaterialButton button = ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = 2114322647;
                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = 2114322772;
                        Group group = ViewBindings.findChildViewById(view, id);
                        if (group != null) {
                            id = 2114322804;
                            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
                            if (icon != null) {
                                id = 2114322860;
                                LinearLayout listContainer = ViewBindings.findChildViewById(view, id);
                                if (listContainer != null) {
                                    id = 2114322876;
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        id = 2114322970;
                                        ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                        if (progressBar != null) {
                                            id = 2114323014;
                                            View divider = ViewBindings.findChildViewById(view, id);
                                            if (divider != null) {
                                                id = 2114323086;
                                                Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                if (toolbar != null) {
                                                    id = 2114323166;
                                                    TextView titleText = ViewBindings.findChildViewById(view, id);
                                                    if (titleText != null) {
                                                        id = 2114323222;
                                                        TextView subtitleText = ViewBindings.findChildViewById(view, id);
                                                        if (subtitleText != null) {
                                                            id = 2114323225;
                                                            TextView footerText = ViewBindings.findChildViewById(view, id);
                                                            if (footerText != null) {
                                                                // Reached only after all thirteen lookups succeed.
                                                                // The cast throws ClassCastException if the root is
                                                                // not a LinearLayout.
                                                                return new MainScreenBinding((LinearLayout) view, appBar, button, contentLayout, group, icon, listContainer, recyclerView, progressBar, divider, toolbar, titleText, subtitleText, footerText);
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
            }
        }
        // getResourceName maps the failed id to its resource name, or throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
