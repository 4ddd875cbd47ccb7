/*
 * Binds a screen layout with a ConstraintLayout root and exposes thirteen descendants: a button,
 * an icon, two progress bars, four text views, three separators and two WebViews. inflate inflates
 * without attaching, optionally adds the root to the parent, and calls bind. bind resolves each id
 * in order, throws NullPointerException naming the first missing one, and then builds the
 * instance. Several field names differ from the ids they are read from, so the mapping in bind,
 * not the field names, defines what the layout must contain.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class WebProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    
    /**
     * Bound to R.id.webButton as a MaterialButton.
     */
    @NonNull
    public final MaterialButton button;
    /**
     * From R.id.headerIcon, the same id RecyclerScreenBinding reads as its icon.
     */
    @NonNull
    public final AppCompatImageView icon;
    /**
     * From R.id.progress. progressBar below comes from the separate id R.id.progressBar, so the
     * layout must hold two ProgressBars.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView title;
    /**
     * Read from R.id.description, which CardTextBinding exposes as detail.
     */
    @NonNull
    public final TextView subtitle;
    /**
     * Read from R.id.footer.
     */
    @NonNull
    public final TextView status;
    /**
     * Read from R.id.label.
     */
    @NonNull
    public final TextView message;
    /**
     * These three separators come from R.id.divider, R.id.separatorTop and R.id.webSeparator
     * respectively. For example, the view with id separatorTop ends up in separatorMiddle.
     */
    @NonNull
    public final View separatorTop;
    @NonNull
    public final View separatorMiddle;
    @NonNull
    public final View separatorBottom;
    /**
     * From R.id.webView. wvDescription below comes from R.id.wvDescription, so two WebViews must
     * be present.
     */
    @NonNull
    public final WebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView wvDescription;
    
    private WebProgressBinding(
        @NonNull ConstraintLayout rootView, @NonNull MaterialButton button,
        @NonNull AppCompatImageView icon,
        @NonNull ProgressBar progress, @NonNull TextView title,
        @NonNull TextView subtitle, @NonNull TextView status,
        @NonNull TextView message, @NonNull View separatorTop,
        @NonNull View separatorMiddle, @NonNull View separatorBottom,
        @NonNull WebView webView
    ,
            @NonNull ProgressBar progressBar, @NonNull WebView wvDescription) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
        this.progress = progress;
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.message = message;
        this.separatorTop = separatorTop;
        this.separatorMiddle = separatorMiddle;
        this.separatorBottom = separatorBottom;
        this.webView = webView;
        this.progressBar = progressBar;
        this.wvDescription = wvDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebProgressBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done separately so bind gets the
        // inflated root.
        View root = inflater.inflate(R.layout.web_progress, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebProgressBinding bind(@NonNull View rootView) {
        int id;
        
        id = R.id.webButton;
        // A view under R.id.webButton that is not a MaterialButton throws ClassCastException at
        // this generic assignment, before the null check.
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.headerIcon;
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
        if (icon == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.progress;
        ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
        if (progress == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.webTitle;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.description;
        TextView subtitle = ViewBindings.findChildViewById(rootView, id);
        if (subtitle == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.footer;
        TextView status = ViewBindings.findChildViewById(rootView, id);
        if (status == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.label;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            throw missingId(rootView, id);
        }
        
        // From here the locals follow their field names, not the ids. When editing the layout, go
        // by the ids used in this method.
        id = R.id.divider;
        View separatorTop = ViewBindings.findChildViewById(rootView, id);
        if (separatorTop == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.separatorTop;
        View separatorMiddle = ViewBindings.findChildViewById(rootView, id);
        if (separatorMiddle == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.webSeparator;
        View separatorBottom = ViewBindings.findChildViewById(rootView, id);
        if (separatorBottom == null) {
            throw missingId(rootView, id);
        }
        
        id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            throw missingId(rootView, id);
        }
        
        // The last two lookups use ids directly and build the same message text as missingId with
        // concat.
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressBar)));
        }

        WebView wvDescription = ViewBindings.findChildViewById(rootView, R.id.wvDescription);
        if (wvDescription == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.wvDescription)));
        }

        // Fails with ClassCastException if the root is not a ConstraintLayout. Arguments are
        // positional, so the four TextViews and three separator Views must stay in constructor
        // order, because a swap still compiles.
        return new WebProgressBinding(
            (ConstraintLayout) rootView,
            button,
            icon,
            progress,
            title,
            subtitle,
            status,
            message,
            separatorTop,
            separatorMiddle,
            separatorBottom,
            webView
        ,
                progressBar, wvDescription);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View view, @IdRes int id) {
        return new NullPointerException("Missing required view with ID: "
            + view.getResources().getResourceName(id));
    }
}
