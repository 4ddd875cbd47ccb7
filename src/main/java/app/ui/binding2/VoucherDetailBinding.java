/*
 * Gives typed, non-null access to the views of a voucher detail screen whose root is a
 * ConstraintLayout: app bar and toolbar controls, two cards, images, row and section layouts,
 * progress bars, two RecyclerViews, a ShimmerLayout, an EVoucherStatusView, many text views and a
 * WebView. There is no inflate method here; callers inflate the tree themselves and pass its root
 * to bind. bind resolves 43 child views by id in one fixed sequence and keeps the current id in a
 * shared local, so the first absent view breaks out of the labelled block and is reported by
 * resource name in a NullPointerException. The private constructor then copies each reference into
 * its field.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.EVoucherStatusView;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class VoucherDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AppCompatImageView backImage;

    /**
     * Bound separately from backImage through its own id, button_back, so both must exist even if
     * only one is used.
     */
    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final AppCompatImageView shareImage;

    @NonNull
    public final MaterialButton shareButton;

    @NonNull
    public final CardView cardTop;

    /**
     * Resolved from R.id.container_layout; the lookup searches below the root, so this is a
     * descendant and not rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Never looked up: bind assigns the root ConstraintLayout itself, so this field, rootView and
     * getRoot all refer to one object.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final CardView cardBottom;

    /**
     * A ConstraintLayout Group is a helper that sets visibility and elevation on the views it
     * references, not a container holding children.
     */
    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final AppCompatImageView statusImage;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final LinearLayout topRowLayout;

    @NonNull
    public final LinearLayout middleRowLayout;

    /**
     * Distinct from pageProgressBar: this comes from loading_progress_bar, the other from
     * page_progress_bar.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final LinearLayout bottomRowLayout;

    @NonNull
    public final ConstraintLayout sectionOneLayout;

    @NonNull
    public final ConstraintLayout sectionTwoLayout;

    @NonNull
    public final ConstraintLayout sectionThreeLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ProgressBar pageProgressBar;

    /**
     * primaryRecycler and secondaryRecycler come from first_rv and second_rv respectively.
     */
    @NonNull
    public final RecyclerView primaryRecycler;

    @NonNull
    public final RecyclerView secondaryRecycler;

    @NonNull
    public final ShimmerLayout shimmerView;

    @NonNull
    public final EVoucherStatusView statusView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Resolved from R.id.top_text, a different view from titleText, which comes from title_text.
     */
    @NonNull
    public final TextView headerText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView codeText;

    /**
     * fieldOneText to fieldNineText come from three id sets in order, left_text, right_text and
     * bottom_text, then the same ids with the _l suffix, then with _bl; fieldTenText comes from
     * description_text.
     */
    @NonNull
    public final TextView fieldOneText;

    @NonNull
    public final TextView fieldTwoText;

    @NonNull
    public final TextView fieldThreeText;

    @NonNull
    public final TextView fieldFourText;

    @NonNull
    public final TextView fieldFiveText;

    @NonNull
    public final TextView fieldSixText;

    @NonNull
    public final TextView fieldSevenText;

    @NonNull
    public final TextView fieldEightText;

    @NonNull
    public final TextView fieldNineText;

    @NonNull
    public final TextView fieldTenText;

    @NonNull
    public final WebView webView;

    /**
     * Private, so bind is the only way to create an instance, and bind reaches this only after
     * every lookup returned non-null; each field is therefore non-null for the life of the
     * binding.
     */
    private VoucherDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull AppCompatImageView backImage,
            @NonNull MaterialButton backButton,
            @NonNull AppCompatImageView shareImage,
            @NonNull MaterialButton shareButton,
            @NonNull CardView cardTop,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout headerLayout,
            @NonNull CardView cardBottom,
            @NonNull Group detailsGroup,
            @NonNull AppCompatImageView logoImage,
            @NonNull AppCompatImageView statusImage,
            @NonNull ImageView qrImage,
            @NonNull LinearLayout topRowLayout,
            @NonNull LinearLayout middleRowLayout,
            @NonNull ProgressBar loadingBar,
            @NonNull LinearLayout bottomRowLayout,
            @NonNull ConstraintLayout sectionOneLayout,
            @NonNull ConstraintLayout sectionTwoLayout,
            @NonNull ConstraintLayout sectionThreeLayout,
            @NonNull NestedScrollView scrollView,
            @NonNull ProgressBar pageProgressBar,
            @NonNull RecyclerView primaryRecycler,
            @NonNull RecyclerView secondaryRecycler,
            @NonNull ShimmerLayout shimmerView,
            @NonNull EVoucherStatusView statusView,
            @NonNull AppCompatTextView titleText,
            @NonNull Toolbar toolbar,
            @NonNull TextView headerText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull AppCompatTextView amountText,
            @NonNull AppCompatTextView dateText,
            @NonNull AppCompatTextView codeText,
            @NonNull TextView fieldOneText,
            @NonNull TextView fieldTwoText,
            @NonNull TextView fieldThreeText,
            @NonNull TextView fieldFourText,
            @NonNull TextView fieldFiveText,
            @NonNull TextView fieldSixText,
            @NonNull TextView fieldSevenText,
            @NonNull TextView fieldEightText,
            @NonNull TextView fieldNineText,
            @NonNull TextView fieldTenText,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.backImage = backImage;
        this.backButton = backButton;
        this.shareImage = shareImage;
        this.shareButton = shareButton;
        this.cardTop = cardTop;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.cardBottom = cardBottom;
        this.detailsGroup = detailsGroup;
        this.logoImage = logoImage;
        this.statusImage = statusImage;
        this.qrImage = qrImage;
        this.topRowLayout = topRowLayout;
        this.middleRowLayout = middleRowLayout;
        this.loadingBar = loadingBar;
        this.bottomRowLayout = bottomRowLayout;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.sectionThreeLayout = sectionThreeLayout;
        this.scrollView = scrollView;
        this.pageProgressBar = pageProgressBar;
        this.primaryRecycler = primaryRecycler;
        this.secondaryRecycler = secondaryRecycler;
        this.shimmerView = shimmerView;
        this.statusView = statusView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.codeText = codeText;
        this.fieldOneText = fieldOneText;
        this.fieldTwoText = fieldTwoText;
        this.fieldThreeText = fieldThreeText;
        this.fieldFourText = fieldFourText;
        this.fieldFiveText = fieldFiveText;
        this.fieldSixText = fieldSixText;
        this.fieldSevenText = fieldSevenText;
        this.fieldEightText = fieldEightText;
        this.fieldNineText = fieldNineText;
        this.fieldTenText = fieldTenText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups follow the field order except headerLayout, which is taken from the root between
     * contentLayout and cardBottom.
     */
    @NonNull
    public static VoucherDetailBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with its id for the error below.
        int id;
        // Each step sets id before its lookup and breaks on the first null; e.g. if the first
        // twenty lookups succeed and scroll_view is absent, id stays R.id.scroll_view, the
        // remaining lookups never run, and the error names id/scroll_view.
        missingId: {
            id = R.id.app_bar;
            // findChildViewById is generic, so each assignment casts the found view to the
            // declared type; a view with the right id but another class throws ClassCastException
            // instead of taking the missing-view path.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.back_image;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.button_back;
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.share_image;
            AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
            if (shareImage == null) {
                break missingId;
            }

            id = R.id.share_button;
            MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.card_top;
            CardView cardTop = ViewBindings.findChildViewById(rootView, id);
            if (cardTop == null) {
                break missingId;
            }

            id = R.id.container_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // This cast sits mid-sequence, so a ViewGroup root that is not a ConstraintLayout
            // throws ClassCastException here after the first seven lookups succeed, and the later
            // lookups never run.
            ConstraintLayout headerLayout = (ConstraintLayout) rootView;

            id = R.id.card_bottom;
            CardView cardBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardBottom == null) {
                break missingId;
            }

            id = R.id.group_details;
            // A Group is found by id like any other view, so it must be a descendant of the root
            // to be bound.
            Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
            if (detailsGroup == null) {
                break missingId;
            }

            id = R.id.logo_image;
            AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.status_image;
            AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.qr_image;
            ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.layout_top_row;
            LinearLayout topRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (topRowLayout == null) {
                break missingId;
            }

            id = R.id.layout_middle_row;
            LinearLayout middleRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleRowLayout == null) {
                break missingId;
            }

            id = R.id.loading_progress_bar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }

            id = R.id.layout_bottom_row;
            LinearLayout bottomRowLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomRowLayout == null) {
                break missingId;
            }

            id = R.id.section_layout_one;
            ConstraintLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionOneLayout == null) {
                break missingId;
            }

            id = R.id.section_layout_two;
            ConstraintLayout sectionTwoLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwoLayout == null) {
                break missingId;
            }

            id = R.id.section_layout_three;
            ConstraintLayout sectionThreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionThreeLayout == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.page_progress_bar;
            ProgressBar pageProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (pageProgressBar == null) {
                break missingId;
            }

            id = R.id.first_rv;
            RecyclerView primaryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (primaryRecycler == null) {
                break missingId;
            }

            id = R.id.second_rv;
            RecyclerView secondaryRecycler = ViewBindings.findChildViewById(rootView, id);
            if (secondaryRecycler == null) {
                break missingId;
            }

            id = R.id.shimmer_view;
            ShimmerLayout shimmerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerView == null) {
                break missingId;
            }

            id = R.id.status_view;
            // Assigned through the same generic cast, so the view with status_view must be an
            // EVoucherStatusView or a subclass of it.
            EVoucherStatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.amount_text;
            AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.date_text;
            AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.code_text;
            AppCompatTextView codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.left_text;
            // The ten field lookups run in the same order as the constructor parameters, so the
            // first missing id in that order is the one reported.
            TextView fieldOneText = ViewBindings.findChildViewById(rootView, id);
            if (fieldOneText == null) {
                break missingId;
            }

            id = R.id.right_text;
            TextView fieldTwoText = ViewBindings.findChildViewById(rootView, id);
            if (fieldTwoText == null) {
                break missingId;
            }

            id = R.id.bottom_text;
            TextView fieldThreeText = ViewBindings.findChildViewById(rootView, id);
            if (fieldThreeText == null) {
                break missingId;
            }

            id = R.id.left_text_l;
            TextView fieldFourText = ViewBindings.findChildViewById(rootView, id);
            if (fieldFourText == null) {
                break missingId;
            }

            id = R.id.right_text_l;
            TextView fieldFiveText = ViewBindings.findChildViewById(rootView, id);
            if (fieldFiveText == null) {
                break missingId;
            }

            id = R.id.bottom_text_l;
            TextView fieldSixText = ViewBindings.findChildViewById(rootView, id);
            if (fieldSixText == null) {
                break missingId;
            }

            id = R.id.left_text_bl;
            TextView fieldSevenText = ViewBindings.findChildViewById(rootView, id);
            if (fieldSevenText == null) {
                break missingId;
            }

            id = R.id.right_text_bl;
            TextView fieldEightText = ViewBindings.findChildViewById(rootView, id);
            if (fieldEightText == null) {
                break missingId;
            }

            id = R.id.bottom_text_bl;
            TextView fieldNineText = ViewBindings.findChildViewById(rootView, id);
            if (fieldNineText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView fieldTenText = ViewBindings.findChildViewById(rootView, id);
            if (fieldTenText == null) {
                break missingId;
            }

            id = R.id.web_view;
            // Last lookup; it is reached only when the 42 before it succeeded, so a missing
            // web_view is reported only if nothing earlier is missing.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // Reached only when all 43 lookups passed; the root cast here cannot fail because the
            // same cast for headerLayout already succeeded.
            return new VoucherDetailBinding((ConstraintLayout) rootView, appBar, backImage, backButton,
                    shareImage, shareButton, cardTop, contentLayout, headerLayout, cardBottom,
                    detailsGroup, logoImage, statusImage, qrImage, topRowLayout, middleRowLayout,
                    loadingBar, bottomRowLayout, sectionOneLayout, sectionTwoLayout,
                    sectionThreeLayout, scrollView, pageProgressBar, primaryRecycler,
                    secondaryRecycler, shimmerView, statusView, titleText, toolbar, headerText,
                    subtitleText, amountText, dateText, codeText, fieldOneText, fieldTwoText,
                    fieldThreeText, fieldFourText, fieldFiveText, fieldSixText, fieldSevenText,
                    fieldEightText, fieldNineText, fieldTenText, webView);
        }
        // id holds the failed lookup; getResourceName gives its package:id/entry name and throws
        // Resources.NotFoundException if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
