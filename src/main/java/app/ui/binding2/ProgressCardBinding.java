/*
 * Binds a card layout whose root is a CardView, exposing spacers, a guideline, two constraint
 * groups, an icon, a horizontal scroll view with two sections, content containers, two rounded
 * progress bars and four texts. The caller supplies an already inflated card to bind. bind checks
 * seventeen children in one fixed order and returns the holder only when all are found. The first
 * missing one stops the search and is reported by resource name in a NullPointerException.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.common.widget.RoundedHorizontalProgressBar;

public final class ProgressCardBinding implements ViewBinding {
    private final CardView root;

    /**
     * Kept as a plain View: bind does no cast here, so any view class under this ID is accepted.
     */
    public final View topSpacer;

    public final View bottomSpacer;

    public final LinearLayout contentLayout;

    public final ConstraintLayout contentContainer;

    /**
     * Like the spacers, looked up without a cast, so its class is not checked.
     */
    public final View firstSection;

    public final Guideline guideline;

    public final ImageView icon;

    public final RoundedHorizontalProgressBar primaryProgress;

    public final RoundedHorizontalProgressBar secondaryProgress;

    public final View secondSection;

    public final TextView titleText;

    /**
     * Parameter order follows bind's lookup order, not the field layout. Several parameters share
     * a type: the two progress bars, the two groups, the spacers and sections, and titleText,
     * amountText and dateText. A reordered call would therefore compile and silently swap those
     * views.
     */
    private ProgressCardBinding(CardView root, View topSpacer, View bottomSpacer,
            Guideline guideline, Group startGroup, Group endGroup, ImageView icon,
            HorizontalScrollView scrollView, View firstSection, View secondSection,
            LinearLayout contentLayout, ConstraintLayout contentContainer,
            RoundedHorizontalProgressBar primaryProgress,
            RoundedHorizontalProgressBar secondaryProgress, TextView titleText,
            AppCompatTextView subtitleText, TextView amountText, TextView dateText) {
        this.root = root;
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.guideline = guideline;
        this.startGroup = startGroup;
        this.endGroup = endGroup;
        this.icon = icon;
        this.scrollView = scrollView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.contentLayout = contentLayout;
        this.contentContainer = contentContainer;
        this.primaryProgress = primaryProgress;
        this.secondaryProgress = secondaryProgress;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    /**
     * Each step stores the ID before searching, so the exception names the first absent child. For
     * instance, if endGroup is missing, topSpacer through startGroup are found and dropped, and
     * the message names endGroup's resource. Lookups that cast also throw ClassCastException when
     * the child exists but has another class.
     */
    public static ProgressCardBinding bind(View rootView) {
        View topSpacer;
        View bottomSpacer;
        Guideline guideline;
        Group startGroup;
        Group endGroup;
        ImageView icon;
        HorizontalScrollView scrollView;
        View firstSection;
        View secondSection;
        LinearLayout contentLayout;
        ConstraintLayout contentContainer;
        RoundedHorizontalProgressBar primaryProgress;
        RoundedHorizontalProgressBar secondaryProgress;
        TextView titleText;
        AppCompatTextView subtitleText;
        TextView amountText;
        TextView dateText;
        int id;
        // Stops at the first missing view and reports its ID below.
        missingId: {
            id = 2131362290;
            topSpacer = ViewBindings.findChildViewById(rootView, id);
            if (topSpacer == null) {
                break missingId;
            }
            id = 2131362291;
            bottomSpacer = ViewBindings.findChildViewById(rootView, id);
            if (bottomSpacer == null) {
                break missingId;
            }
            id = 2131362819;
            guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = 2131362828;
            startGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (startGroup == null) {
                break missingId;
            }
            id = 2131362829;
            endGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (endGroup == null) {
                break missingId;
            }
            id = 2131363238;
            icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = 2131363368;
            scrollView = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = 2131363370;
            firstSection = ViewBindings.findChildViewById(rootView, id);
            if (firstSection == null) {
                break missingId;
            }
            id = 2131363371;
            secondSection = ViewBindings.findChildViewById(rootView, id);
            if (secondSection == null) {
                break missingId;
            }
            id = 2131363425;
            contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131363426;
            contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = 2131363769;
            // RoundedHorizontalProgressBar comes from the app's common widget package; the found
            // child must be that class or a subclass.
            primaryProgress =
                (RoundedHorizontalProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (primaryProgress == null) {
                break missingId;
            }
            id = 2131363770;
            secondaryProgress =
                (RoundedHorizontalProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (secondaryProgress == null) {
                break missingId;
            }
            id = 2131364428;
            titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131364429;
            // subtitleText must be an AppCompatTextView, while the other texts only need to be
            // TextViews.
            subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = 2131364431;
            amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }
            id = 2131364432;
            dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            // rootView is cast rather than searched, so it must be a CardView.
            return new ProgressCardBinding((CardView) rootView, topSpacer, bottomSpacer, guideline,
                    startGroup, endGroup, icon, scrollView, firstSection, secondSection, contentLayout,
                    contentContainer, primaryProgress, secondaryProgress, titleText, subtitleText,
                    amountText, dateText);
        }
        // Reached only by a break, with id holding the failed lookup's ID. getResourceName throws
        // Resources.NotFoundException if no name exists for it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Declared here, after bind, yet assigned in the constructor above. Java allows final fields
     * anywhere in the class body as long as each is set once in every constructor.
     */
    public final Group startGroup;
    public final Group endGroup;
    public final HorizontalScrollView scrollView;
    public final AppCompatTextView subtitleText;
    public final TextView amountText;
    public final TextView dateText;
}
