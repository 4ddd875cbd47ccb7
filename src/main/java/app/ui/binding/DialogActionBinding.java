/*
 * Binds a dialog-style layout whose root is a CoordinatorLayout. The static bind method looks up
 * eleven required children in a fixed order, casts each to its widget type and passes them to a
 * private constructor. If a lookup returns null, it throws a NullPointerException naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.common.widget.TitleTextView;

public final class DialogActionBinding
implements ViewBinding {
    public final Button confirmButton;
    /**
     * Typed as MaterialButton, so bind's cast fails if the view with this ID is only a plain
     * Button.
     */
    public final MaterialButton actionButton;
    public final ImageView iconView;
    public final ImageView closeView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * headerView and bodyView use the TitleTextView type. bind casts to it, so the layout must
     * declare that widget for both IDs.
     */
    public final TitleTextView headerView;
    public final TitleTextView bodyView;
    public final TextView amountView;
    public final TextView dateView;
    public final TextView statusView;
    private final CoordinatorLayout rootView;

    /**
     * Parameters follow bind's lookup order, not field order: the MaterialButton comes third and
     * lands in actionButton, although actionButton is declared second. Several parameters share
     * the TextView or TitleTextView type, so a swapped argument still compiles.
     */
    private DialogActionBinding(CoordinatorLayout coordinatorLayout, Button button, ImageView imageView, MaterialButton materialButton, ImageView imageView2, TextView textView, TextView textView2, TitleTextView titleTextView, TitleTextView titleTextView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = coordinatorLayout;
        this.confirmButton = button;
        this.iconView = imageView;
        this.actionButton = materialButton;
        this.closeView = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.headerView = titleTextView;
        this.bodyView = titleTextView2;
        this.amountView = textView3;
        this.dateView = textView4;
        this.statusView = textView5;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * view must be a CoordinatorLayout holding all eleven IDs in its subtree. n tracks the ID of
     * the current lookup so the code after the nested ifs can name the first one that came back
     * null.
     */
    public static DialogActionBinding bind(View view) {
        int n = 2114322539;
        Button button = (Button)ViewBindings.findChildViewById(view, 2114322539);
        if (button != null) {
            n = 2114322552;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, 2114322552);
            if (imageView != null) {
                n = 2114322563;
                MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(view, 2114322563);
                if (materialButton != null) {
                    n = 2114322817;
                    // WebPageBinding looks up this same ID as an AppCompatImageView; here the cast
                    // only needs an ImageView.
                    ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, 2114322817);
                    if (imageView2 != null) {
                        n = 2114323094;
                        TextView textView = (TextView)ViewBindings.findChildViewById(view, 2114323094);
                        if (textView != null) {
                            n = 2114323114;
                            TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2114323114);
                            if (textView2 != null) {
                                n = 2114323142;
                                TitleTextView titleTextView = (TitleTextView)ViewBindings.findChildViewById(view, 2114323142);
                                if (titleTextView != null) {
                                    n = 2114323145;
                                    TitleTextView titleTextView2 = (TitleTextView)ViewBindings.findChildViewById(view, 2114323145);
                                    if (titleTextView2 != null) {
                                        n = 2114323184;
                                        TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2114323184);
                                        if (textView3 != null) {
                                            n = 2114323198;
                                            TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2114323198);
                                            if (textView4 != null) {
                                                n = 2114323209;
                                                TextView textView5 = (TextView)ViewBindings.findChildViewById(view, 2114323209);
                                                if (textView5 != null) {
                                                    // Reached only when every lookup succeeded; the root
                                                    // cast assumes view is a CoordinatorLayout.
                                                    return new DialogActionBinding((CoordinatorLayout)view, button, imageView, materialButton, imageView2, textView, textView2, titleTextView, titleTextView2, textView3, textView4, textView5);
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
        // Control falls through to here on the first null lookup. n still holds that lookup's ID,
        // and getResourceName turns it into a readable resource name for the message.
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
