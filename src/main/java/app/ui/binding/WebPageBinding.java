/*
 * Binds a layout with a ConstraintLayout root and fifteen required children, and offers inflate to
 * create the view from its layout resource and bind it in one call. bind first runs a nested chain
 * of twelve lookups that tracks the current ID in n. Inside the innermost branch it then makes
 * three more lookups by named R.id constants, each of which throws at once if absent. Only when
 * all fifteen are found does it call the private constructor, whose arguments are positional; any
 * missing view ends in a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class WebPageBinding
implements ViewBinding {
    public final MaterialButton actionButton;
    /**
     * divider and separator are plain Views, looked up without a cast, so any view type with their
     * IDs passes.
     */
    public final View divider;
    public final AppCompatImageView iconView;
    public final TextView titleView;
    public final ConstraintLayout contentLayout;
    public final ImageView imageView;
    public final TextView labelView;
    public final TextView valueView;
    public final TextView noteView;
    public final TextView footerView;
    public final View separator;
    public final WebView webView;

    /**
     * The last three fields are filled by lookups that use named R.id constants instead of raw
     * integers.
     */
    public final AppCompatImageView ivItem;

    public final TextView lbDescription;

    public final WebView wvDescription;
    private final ConstraintLayout rootView;

    /**
     * The first thirteen parameters follow the order of bind's chain, and the last three follow
     * the named lookups. Two WebView and two AppCompatImageView parameters share types, so
     * swapping webView with wvDescription, or appCompatImageView with ivItem, would compile and
     * wire the wrong views.
     */
    private WebPageBinding(ConstraintLayout constraintLayout, MaterialButton materialButton,
    View view, AppCompatImageView appCompatImageView, TextView textView,
    ConstraintLayout constraintLayout2, ImageView imageView, TextView textView2, TextView textView3,
    TextView textView4, TextView textView5, View view2, WebView webView,
            AppCompatImageView ivItem, TextView lbDescription, WebView wvDescription) {
        this.rootView = constraintLayout;
        this.actionButton = materialButton;
        this.divider = view;
        this.iconView = appCompatImageView;
        this.titleView = textView;
        this.contentLayout = constraintLayout2;
        this.imageView = imageView;
        this.labelView = textView2;
        this.valueView = textView3;
        this.noteView = textView4;
        this.footerView = textView5;
        this.separator = view2;
        this.webView = webView;
        this.ivItem = ivItem;
        this.lbDescription = lbDescription;
        this.wvDescription = wvDescription;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * view must be a ConstraintLayout. The nested chain keeps n equal to the ID being looked up so
     * the shared failure path can name the first missing view; the three later lookups leave n
     * alone and throw on their own.
     */
    public static WebPageBinding bind(View view) {
        int n = 2114322600;
        MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, 2114322600);
        if (materialButton != null) {
            n = 2114322791;
            View view2 = ViewBindings.findChildViewById(view, 2114322791);
            if (view2 != null) {
                n = 2114322817;
                AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2114322817);
                if (appCompatImageView != null) {
                    n = 2114322834;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, 2114322834);
                    if (textView != null) {
                        n = 2114322899;
                        ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2114322899);
                        if (constraintLayout != null) {
                            n = 2114323014;
                            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2114323014);
                            if (imageView != null) {
                                n = 2114323149;
                                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2114323149);
                                if (textView2 != null) {
                                    n = 2114323173;
                                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2114323173);
                                    if (textView3 != null) {
                                        n = 2114323222;
                                        TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2114323222);
                                        if (textView4 != null) {
                                            n = 2114323231;
                                            TextView textView5 = (TextView)ViewBindings.findChildViewById(view, 2114323231);
                                            if (textView5 != null) {
                                                n = 2114323251;
                                                View view3 = ViewBindings.findChildViewById(view, 2114323251);
                                                if (view3 != null) {
                                                    n = 2114323270;
                                                    WebView webView = (WebView)ViewBindings.findChildViewById(view, 2114323270);
                                                    if (webView != null) {
                                                        // Here findChildViewById's return type is inferred
                                                        // from the variable, so no cast is written. A view
                                                        // of another type with this ID still fails with
                                                        // ClassCastException when assigned.
                                                        AppCompatImageView ivItem =
                                                            ViewBindings.findChildViewById(view,
                                                            R.id.ivItem);
                                                        // This check throws directly instead of falling out
                                                        // of the chain, because n still holds the WebView's
                                                        // ID and the shared path would report the wrong
                                                        // view.
                                                        if (ivItem == null) {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.ivItem)));
                                                        }

                                                        TextView lbDescription =
                                                            ViewBindings.findChildViewById(view,
                                                            R.id.lbDescription);
                                                        if (lbDescription == null) {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lbDescription)));
                                                        }

                                                        WebView wvDescription =
                                                            ViewBindings.findChildViewById(view,
                                                            R.id.wvDescription);
                                                        if (wvDescription == null) {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.wvDescription)));
                                                        }

                                                        // Reached only after all fifteen views are present;
                                                        // the root cast assumes view is a ConstraintLayout.
                                                        return new WebPageBinding((ConstraintLayout)view,
                                                        materialButton, view2, appCompatImageView,
                                                        textView, constraintLayout, imageView,
                                                        textView2, textView3, textView4, textView5,
                                                        view3, webView,
                                                                ivItem, lbDescription,
                                                                wvDescription);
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
        // Reached only when one of the first twelve lookups failed; n names that view.
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    /**
     * Inflates the layout resource with viewGroup as parent but attachToRoot false, so the new
     * root takes its layout params from viewGroup without being added to it. When bl is true, the
     * root is then added explicitly, which requires viewGroup to be non-null.
     */
    public static WebPageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl) {
        View view = layoutInflater.inflate(2114453570, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }
        // bind runs after any addView. A layout missing a required view therefore throws only
        // after its root has already been attached to viewGroup.
        return WebPageBinding.bind(view);
    }
}
