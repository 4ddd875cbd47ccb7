/*
 * Gives typed field access to the views of a search screen whose root is a CoordinatorLayout. bind
 * is the only entry point: it looks up each of 29 required ids under the given root, throws a
 * NullPointerException naming the first one absent, casts the root and passes all 30 views to the
 * private constructor, which stores them. Callers inflate the layout themselves and hand its root
 * to bind. Several ids, such as app_bar, back_button, title_text and list_view, share names with
 * ids in the other bindings, but each lookup is limited to the root it receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Module: app/ui/binding
 * Description: ViewBinding wrapper for the search screen layout.
 */
public final class SearchScreenBinding implements ViewBinding {

    /**
     * Filled from R.id.chip_layout; like every public field it is final and never null once bind
     * returns, because bind throws before construction if any lookup fails.
     */
    public final LinearLayout chipLayout;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView amountText;

    /**
     * emptyText comes from R.id.empty_text and emptyLayout from R.id.empty_layout; both are
     * required, so the layout must contain them even when results exist.
     */
    public final TextView emptyText;
    /**
     * The only RelativeLayout field; bind casts the view under R.id.bottom_layout to this type, so
     * another layout class there fails with ClassCastException.
     */
    public final RelativeLayout bottomLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout statusLayout;
    public final LinearLayout emptyLayout;

    /**
     * Root of the bound tree, typed CoordinatorLayout because bind casts its argument to that type
     * before building the binding.
     */
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.appcompat.widget.AppCompatImageButton backButton;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final ShapeableImageView profileImage;
    public final TextView titleText;
    public final TextView countText;
    /**
     * Bound to R.id.search_scroll_view, an id that differs from the field name.
     */
    public final androidx.core.widget.NestedScrollView scrollView;
    public final androidx.cardview.widget.CardView resultCard;

    /**
     * Bound to R.id.list_view, while historyList is bound to R.id.history_list.
     */
    public final androidx.recyclerview.widget.RecyclerView listView;
    public final androidx.recyclerview.widget.RecyclerView historyList;
    public final LinearLayout topLayout;
    /**
     * Typed as plain View, so any view class under R.id.separator is accepted.
     */
    public final View separator;

    /**
     * The text entry found under R.id.search_input, typed EditText, so a view of another class
     * under that id fails with ClassCastException in bind.
     */
    public final EditText searchInput;
    public final LinearLayout filterLayout;
    public final AppCompatImageView leadingIcon;
    public final AppCompatImageView trailingIcon;
    public final TextView captionText;

    /**
     * Bound to R.id.footer_left.
     */
    public final TextView footerLeft;
    public final TextView statusText;

    /**
     * Private and reached only through bind, so every argument has already been checked non-null.
     * Its parameters captionText through statusText are nine TextView values in a row, so swapping
     * two at the call site still compiles and binds the wrong view to a field.
     */
    private SearchScreenBinding(
            androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
            com.google.android.material.appbar.AppBarLayout appBar,
            androidx.appcompat.widget.AppCompatImageButton backButton,
            com.google.android.material.button.MaterialButton actionButton,
            EditText searchInput,
            TextView emptyText,
            LinearLayout filterLayout,
            View separator,
            LinearLayout chipLayout,
            ShapeableImageView profileImage,
            AppCompatImageView leadingIcon,
            AppCompatImageView trailingIcon,
            androidx.cardview.widget.CardView resultCard,
            LinearLayout topLayout,
            RelativeLayout bottomLayout,
            LinearLayout footerLayout,
            LinearLayout statusLayout,
            LinearLayout emptyLayout,
            androidx.recyclerview.widget.RecyclerView listView,
            androidx.recyclerview.widget.RecyclerView historyList,
            androidx.core.widget.NestedScrollView scrollView,
            TextView captionText,
            TextView priceText,
            TextView amountText,
            TextView dateText,
            TextView timeText,
            TextView countText,
            TextView footerLeft,
            TextView titleText,
            TextView statusText
    )
    {

        // Assignments run in a different order from the parameters and fields; because every field
        // is final, the compiler rejects the constructor if any one of the 30 is left unassigned,
        // so the order cannot silently drop a view.
        this.rootView = rootView;
        this.appBar = appBar;
        this.backButton = backButton;
        this.actionButton = actionButton;

        this.profileImage = profileImage;

        this.scrollView = scrollView;
        this.countText = countText;
        this.resultCard = resultCard;
        this.statusLayout = statusLayout;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.historyList = historyList;
        this.leadingIcon = leadingIcon;

        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.filterLayout = filterLayout;

        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.separator = separator;

        this.chipLayout = chipLayout;
        this.trailingIcon = trailingIcon;

        this.titleText = titleText;
        this.captionText = captionText;

        this.priceText = priceText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.timeText = timeText;

        this.footerLeft = footerLeft;
        this.statusText = statusText;

    }

    /**
     * Performs 29 lookups in the order written and stops at the first absent id, whose resource
     * name goes into the NullPointerException message. A view found with the right id but a
     * different class fails with ClassCastException at its assignment, because findChildViewById's
     * generic result is cast to the local's type.
     */
    @NonNull
    public static SearchScreenBinding bind(@NonNull View rootView) {
        // findChildViewById returns null when no descendant of rootView carries the id; the
        // message then reads "Missing required view with ID: " followed by the full resource name
        // of app_bar.
        com.google.android.material.appbar.AppBarLayout appBar =
                ViewBindings.findChildViewById(rootView, R.id.app_bar);
        if (appBar == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.app_bar)));

        androidx.appcompat.widget.AppCompatImageButton backButton =
                ViewBindings.findChildViewById(rootView, R.id.back_button);
        if (backButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.back_button)));

        com.google.android.material.button.MaterialButton actionButton =
                ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.action_button)));

        // A view under R.id.search_input that is not an EditText fails here with
        // ClassCastException rather than the null check below.
        EditText searchInput = ViewBindings.findChildViewById(rootView, R.id.search_input);
        if (searchInput == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.search_input)));

        TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
        if (emptyText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_text)));

        LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, R.id.filter_layout);
        if (filterLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.filter_layout)));

        // The separator is looked up as a plain View, so only its presence is checked, not its
        // class.
        View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
        if (separator == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.separator)));

        LinearLayout chipLayout = ViewBindings.findChildViewById(rootView, R.id.chip_layout);
        if (chipLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.chip_layout)));

        ShapeableImageView profileImage =
                ViewBindings.findChildViewById(rootView, R.id.profile_image);
        if (profileImage == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.profile_image)));

        AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, R.id.leading_icon);
        if (leadingIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.leading_icon)));

        AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, R.id.trailing_icon);
        if (trailingIcon == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.trailing_icon)));

        // The result card must be a CardView; a different class under R.id.result_card fails with
        // ClassCastException at this assignment.
        CardView resultCard = ViewBindings.findChildViewById(rootView, R.id.result_card);
        if (resultCard == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.result_card)));

        LinearLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.top_layout);
        if (topLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_layout)));

        RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_layout);
        if (bottomLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_layout)));

        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footer_layout);
        if (footerLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.footer_layout)));

        LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, R.id.status_layout);
        if (statusLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.status_layout)));

        LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
        if (emptyLayout == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.empty_layout)));

        // R.id.list_view is the same id the list screen binding uses for its secondary list; here
        // it is bound to listView.
        RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.list_view);
        if (listView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.list_view)));

        RecyclerView historyList = ViewBindings.findChildViewById(rootView, R.id.history_list);
        if (historyList == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.history_list)));

        // The scroll view is found under R.id.search_scroll_view rather than the scroll_view id
        // the list screen binding uses.
        androidx.core.widget.NestedScrollView scrollView =
                ViewBindings.findChildViewById(rootView, R.id.search_scroll_view);
        if (scrollView == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.search_scroll_view)));

        TextView captionText = ViewBindings.findChildViewById(rootView, R.id.caption_text);
        if (captionText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.caption_text)));

        TextView priceText = ViewBindings.findChildViewById(rootView, R.id.price_text);
        if (priceText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.price_text)));

        TextView amountText = ViewBindings.findChildViewById(rootView, R.id.amount_text);
        if (amountText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.amount_text)));

        TextView dateText = ViewBindings.findChildViewById(rootView, R.id.date_text);
        if (dateText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.date_text)));

        TextView timeText = ViewBindings.findChildViewById(rootView, R.id.time_text);
        if (timeText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.time_text)));

        TextView countText = ViewBindings.findChildViewById(rootView, R.id.count_text);
        if (countText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.count_text)));

        TextView footerLeft = ViewBindings.findChildViewById(rootView, R.id.footer_left);
        if (footerLeft == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.footer_left)));

        // title_text and status_text are looked up last, so when several ids are absent the
        // message names an earlier one, such as app_bar, first.
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
        if (titleText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_text)));

        TextView statusText = ViewBindings.findChildViewById(rootView, R.id.status_text);
        if (statusText == null) throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.status_text)));

        // Arguments follow the constructor's parameter order, not the field order. The
        // CoordinatorLayout cast runs only after every lookup has succeeded, so a root of another
        // type fails here with ClassCastException.
        return new SearchScreenBinding(
                (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView,
                appBar,
                backButton,
                actionButton,
                searchInput,
                emptyText,
                filterLayout,
                separator,
                chipLayout, // chip_layout
                profileImage,
                leadingIcon,
                trailingIcon,
                resultCard,
                topLayout,
                bottomLayout,
                footerLayout,
                statusLayout,
                emptyLayout,
                listView,
                historyList,
                scrollView,
                captionText,
                priceText,
                amountText,
                dateText,
                timeText,
                countText,
                footerLeft,
                titleText,
                statusText
        );
    }

    /**
     * Returns the same root view that was passed to bind.
     */
    @NonNull
    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;
    }
}
