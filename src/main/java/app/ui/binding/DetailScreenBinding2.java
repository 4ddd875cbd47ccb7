/*
 * Holds typed references to the views of one screen layout whose root is a LinearLayout; because
 * the constructor is private, instances come only from the static bind method. bind runs a fixed
 * chain of 29 ID lookups under the given root and casts each hit to its expected widget type. It
 * then passes all of them by position to the constructor, which stores them in final fields, and
 * getRoot hands back the root. If any lookup returns null, the chain stops at once and bind throws
 * a NullPointerException naming the first missing ID, so no view field of a returned binding is
 * null.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.wallet.common.widget.TitleTextView;

/**
 * Implementing ViewBinding lets callers reach the root generically through getRoot. Every field is
 * final and set once in the constructor, so the references describe the view tree as it was when
 * bind ran.
 */
public final class DetailScreenBinding2
implements ViewBinding {
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final Button button1;
    public final AppCompatImageView iconOne;
    public final AppCompatImageView iconTwo;
    public final Button button2;
    public final ConstraintLayout contentLayout;
    /**
     * A ConstraintLayout Group sets visibility for the views it references. It is required like
     * every other field, so a layout without it makes bind fail.
     */
    public final Group groupOne;
    public final Group groupTwo;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final ConstraintLayout layoutOne;
    public final LinearLayout linearLayout;
    public final NestedScrollView scrollView;
    public final TextView detailOne;
    public final TextView detailTwo;
    public final TextView detailThree;
    public final TextView detailFour;
    public final Toolbar toolbar;
    /**
     * bind casts this view to TitleTextView, so the layout must declare that widget type for its
     * ID.
     */
    public final TitleTextView titleView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView hintView;
    /**
     * dividerTop and dividerBottom are plain Views that bind looks up without a cast, so any view
     * type with the matching ID is accepted.
     */
    public final View dividerTop;
    public final View dividerBottom;
    /**
     * Also required: a layout without this WebView makes bind throw rather than leave the field
     * null.
     */
    public final WebView webView;
    /**
     * This is the same object that was passed to bind, cast to LinearLayout, and it is what
     * getRoot returns.
     */
    private final LinearLayout rootView;

    /**
     * Takes the root first and then each child in the exact order bind looks them up. Many
     * parameters share the TextView type, so swapping two arguments compiles without error and
     * wires fields to the wrong views; the call in bind and this parameter list must change
     * together.
     */
    private DetailScreenBinding2(LinearLayout linearLayout, AppBarLayout appBarLayout, ImageButton imageButton, Button button, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, Button button2, ConstraintLayout constraintLayout, Group group, Group group2, TextView textView, TextView textView2, TextView textView3, TextView textView4, ConstraintLayout constraintLayout2, LinearLayout linearLayout2, NestedScrollView nestedScrollView, TextView textView5, TextView textView6, TextView textView7, TextView textView8, Toolbar toolbar, TitleTextView titleTextView, TextView textView9, TextView textView10, TextView textView11, TextView textView12, View view, View view2, WebView webView) {
        this.rootView = linearLayout;
        this.appBar = appBarLayout;
        this.backButton = imageButton;
        this.button1 = button;
        this.iconOne = appCompatImageView;
        this.iconTwo = appCompatImageView2;
        this.button2 = button2;
        this.contentLayout = constraintLayout;
        this.groupOne = group;
        this.groupTwo = group2;
        this.textOne = textView;
        this.textTwo = textView2;
        this.textThree = textView3;
        this.textFour = textView4;
        this.layoutOne = constraintLayout2;
        this.linearLayout = linearLayout2;
        this.scrollView = nestedScrollView;
        // Parameter numbering follows lookup order, not field names: textView5 to textView8 become
        // detailOne to detailFour, and textView9 to textView12 become the three labels and
        // hintView.
        this.detailOne = textView5;
        this.detailTwo = textView6;
        this.detailThree = textView7;
        this.detailFour = textView8;
        this.toolbar = toolbar;
        this.titleView = titleTextView;
        this.labelOne = textView9;
        this.labelTwo = textView10;
        this.labelThree = textView11;
        this.hintView = textView12;
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.webView = webView;
    }

    /**
     * Returns the LinearLayout passed to bind, with a narrowed return type so callers need no
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves every required child of view or fails. view must actually be a LinearLayout,
     * because the final step casts it, and its subtree must contain all 29 IDs.
     */
    public static DetailScreenBinding2 bind(View view) {
        // n always holds the ID of the lookup about to run, so when one fails and control falls
        // out of the nested ifs, the code after them can report which view was missing. For
        // example, if the app bar and back button are found but the next ID is absent, n still
        // holds the value set just before the button lookup, and that resource's name goes into
        // the message.
        int n = 2114322536;
        // ViewBindings.findChildViewById searches the children of view and returns null when
        // nothing matches. The cast assumes the matching view has the declared type and throws
        // ClassCastException if it does not.
        AppBarLayout appBarLayout = (AppBarLayout)ViewBindings.findChildViewById(view, 2114322536);
        // Each null check guards the rest of the chain, so a lookup runs only after every earlier
        // one succeeded. When several views are absent, the lookup order decides which one is
        // reported.
        if (appBarLayout != null) {
            n = 2114322543;
            ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(view, 2114322543);
            if (imageButton != null) {
                n = 2114322550;
                Button button = (Button)ViewBindings.findChildViewById(view, 2114322550);
                if (button != null) {
                    n = 2114322554;
                    AppCompatImageView appCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, 2114322554);
                    if (appCompatImageView != null) {
                        n = 2114322555;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView)ViewBindings.findChildViewById(view, 2114322555);
                        if (appCompatImageView2 != null) {
                            n = 2114322557;
                            Button button2 = (Button)ViewBindings.findChildViewById(view, 2114322557);
                            if (button2 != null) {
                                n = 2114322649;
                                ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, 2114322649);
                                if (constraintLayout != null) {
                                    n = 2114322751;
                                    Group group = (Group)ViewBindings.findChildViewById(view, 2114322751);
                                    if (group != null) {
                                        n = 2114322759;
                                        Group group2 = (Group)ViewBindings.findChildViewById(view, 2114322759);
                                        if (group2 != null) {
                                            n = 2114322838;
                                            TextView textView = (TextView)ViewBindings.findChildViewById(view, 2114322838);
                                            if (textView != null) {
                                                n = 2114322842;
                                                TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2114322842);
                                                if (textView2 != null) {
                                                    n = 2114322844;
                                                    TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2114322844);
                                                    if (textView3 != null) {
                                                        n = 2114322845;
                                                        TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2114322845);
                                                        if (textView4 != null) {
                                                            n = 2114322859;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout)ViewBindings.findChildViewById(view, 2114322859);
                                                            if (constraintLayout2 != null) {
                                                                n = 2114322866;
                                                                LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2114322866);
                                                                if (linearLayout != null) {
                                                                    n = 2114323002;
                                                                    // The search goes through each child's whole
                                                                    // subtree, so views nested inside the scroll view or
                                                                    // the constraint layouts are found by the same call
                                                                    // as direct children.
                                                                    NestedScrollView nestedScrollView = (NestedScrollView)ViewBindings.findChildViewById(view, 2114323002);
                                                                    if (nestedScrollView != null) {
                                                                        n = 2114323043;
                                                                        TextView textView5 = (TextView)ViewBindings.findChildViewById(view, 2114323043);
                                                                        if (textView5 != null) {
                                                                            n = 2114323045;
                                                                            TextView textView6 = (TextView)ViewBindings.findChildViewById(view, 2114323045);
                                                                            if (textView6 != null) {
                                                                                n = 2114323051;
                                                                                TextView textView7 = (TextView)ViewBindings.findChildViewById(view, 2114323051);
                                                                                if (textView7 != null) {
                                                                                    n = 2114323052;
                                                                                    TextView textView8 = (TextView)ViewBindings.findChildViewById(view, 2114323052);
                                                                                    if (textView8 != null) {
                                                                                        n = 2114323086;
                                                                                        // SearchBarBinding looks up this Toolbar ID as well;
                                                                                        // each binding resolves it inside its own root.
                                                                                        Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2114323086);
                                                                                        if (toolbar != null) {
                                                                                            n = 2114323090;
                                                                                            TitleTextView titleTextView = (TitleTextView)ViewBindings.findChildViewById(view, 2114323090);
                                                                                            if (titleTextView != null) {
                                                                                                n = 2114323223;
                                                                                                TextView textView9 = (TextView)ViewBindings.findChildViewById(view, 2114323223);
                                                                                                if (textView9 != null) {
                                                                                                    n = 2114323225;
                                                                                                    TextView textView10 = (TextView)ViewBindings.findChildViewById(view, 2114323225);
                                                                                                    if (textView10 != null) {
                                                                                                        n = 2114323230;
                                                                                                        TextView textView11 = (TextView)ViewBindings.findChildViewById(view, 2114323230);
                                                                                                        if (textView11 != null) {
                                                                                                            n = 2114323233;
                                                                                                            TextView textView12 = (TextView)ViewBindings.findChildViewById(view, 2114323233);
                                                                                                            if (textView12 != null) {
                                                                                                                n = 2114323243;
                                                                                                                // No cast here: the value stays a plain View for
                                                                                                                // dividerTop, matching its field type.
                                                                                                                View view2 = ViewBindings.findChildViewById(view, 2114323243);
                                                                                                                if (view2 != null) {
                                                                                                                    n = 2114323244;
                                                                                                                    View view3 = ViewBindings.findChildViewById(view, 2114323244);
                                                                                                                    if (view3 != null) {
                                                                                                                        n = 2114323271;
                                                                                                                        WebView webView = (WebView)ViewBindings.findChildViewById(view, 2114323271);
                                                                                                                        if (webView != null) {
                                                                                                                            // Reached only when all 29 lookups returned
                                                                                                                            // non-null. The arguments follow the constructor's
                                                                                                                            // positional order, with view cast to LinearLayout
                                                                                                                            // as the root.
                                                                                                                            return new DetailScreenBinding2((LinearLayout)view, appBarLayout, imageButton, button, appCompatImageView, appCompatImageView2, button2, constraintLayout, group, group2, textView, textView2, textView3, textView4, constraintLayout2, linearLayout, nestedScrollView, textView5, textView6, textView7, textView8, toolbar, titleTextView, textView9, textView10, textView11, textView12, view2, view3, webView);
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
        }
        // Runs only after some lookup returned null, so n holds the first missing ID.
        // getResourceName turns that integer into its package:type/entry name to make the message
        // readable.
        String string = view.getResources().getResourceName(n);
        // The failure is an unchecked NullPointerException, so a caller that does not catch it
        // fails at bind time instead of meeting a null field later.
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
