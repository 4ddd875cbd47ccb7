/*
 * Binds a web page layout with a LinearLayout root to six children: an icon, a ConstraintLayout
 * content area, a plain ProgressBar, a title text, a divider and a WebView. inflate builds the
 * tree from a layout resource and calls bind. bind checks the children in order and either
 * constructs the binding or throws a NullPointerException naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A plain ProgressBar, so visibility changes apply at once, unlike the delayed show and hide
     * of ContentLoadingProgressBar.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    /**
     * The platform WebView from android.webkit. Callers configure and load it through this field.
     */
    @NonNull
    public final WebView webView;

    /**
     * Private and called only by bind, with arguments in field order.
     */
    private WebPageBinding2(@NonNull LinearLayout root, @NonNull AppCompatImageView icon, @NonNull ConstraintLayout contentLayout, @NonNull ProgressBar progressBar,
            @NonNull TextView titleText, @NonNull View divider, @NonNull WebView webView) {
        this.root = root;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.divider = divider;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the page root that bind expects.
        // parent still supplies layout params and must be non-null when attachToParent is true.
        View root = inflater.inflate(2114453522, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding2 bind(@NonNull View view) {
        // Holds the id being searched for. If a lookup returns null, control leaves the block with
        // this value, and the throw afterwards names that child.
        int id;
        missingId: {
            id = 2114322804;
            AppCompatImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon != null) {
                id = 2114322913;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = 2114322970;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = 2114323072;
                        TextView titleText = ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = 2114323245;
                            View divider = ViewBindings.findChildViewById(view, id);
                            if (divider != null) {
                                id = 2114323261;
                                WebView webView = ViewBindings.findChildViewById(view, id);
                                if (webView != null) {
                                    // The cast throws ClassCastException if the root is not a
                                    // LinearLayout, even when all six children were found.
                                    return new WebPageBinding2((LinearLayout) view, icon, contentLayout, progressBar, titleText, divider, webView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into a resource name for the message, or throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
