/*
 * Binds a page layout with an app bar, a toolbar, two text views, a LoadingImageButton and a
 * WebView, under a LinearLayout root. The class has no inflate method, so callers hand a built
 * view to bind. bind looks up the six children in a fixed order and either returns the full
 * binding or throws, naming the first id not found.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.LoadingImageButton;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final LoadingImageButton button;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final WebView webView;

    private WebPageBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull TextView textView1, @NonNull LoadingImageButton button,
            @NonNull Toolbar toolbar, @NonNull TextView textView2, @NonNull WebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.textView1 = textView1;
        this.button = button;
        this.toolbar = toolbar;
        this.textView2 = textView2;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block carries the last assigned id to the lines after it. For example,
        // if webView is absent, the five earlier lookups succeed and the error message ends with
        // webView's resource name.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }
            id = R.id.button;
            LoadingImageButton button =
                (LoadingImageButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }
            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The constructor takes the views in lookup order, and text1 and text2 are stored in
            // textView1 and textView2. The root cast runs only after every child is found.
            return new WebPageBinding((LinearLayout) rootView, appBar, text1, button, toolbar,
                    text2, webView);
        }
        // getResourceName is reached only on failure, so a successful bind does no string work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
