/*
 * Holds typed references to every view of one form layout and validates the whole tree in one
 * pass. bind walks a fixed chain of resource ids in ascending order and descends one nesting level
 * per view found. The first null result exits the nesting to a single throw that uses the shared
 * id variable. Partway through the chain the root view is cast to ConstraintLayout and used as
 * both rootLayout and headerLayout. Six further views are then looked up by R.id constants, each
 * with its own throw, before the private constructor receives every reference.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.wallet.common.widget.TimerExpandableLayout;
import com.eldarel.wallet.common.widget.VoucherSelectorView;

public final class VoucherFormBinding implements ViewBinding {
    /**
     * bind sets this to the view it was given, cast to ConstraintLayout; getRoot() returns it, and
     * headerLayout holds the same object.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Its lookup runs before every other in bind, so an empty or unrelated tree is reported under
     * this field's id.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Typed as the framework Button, so any subclass at this id, such as an AppCompat or Material
     * button, also passes the cast in bind.
     */
    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final TextView subtitleText;

    /**
     * Barrier is a ConstraintLayout helper view but still has an id in the tree, so bind must find
     * it like any other child; both barriers sit at adjacent ids and are checked back to back.
     */
    @NonNull
    public final Barrier topBarrier;

    @NonNull
    public final Barrier bottomBarrier;

    /**
     * Narrower than confirmButton and cancelButton: a plain Button declared at this id would make
     * the cast in bind throw ClassCastException instead of the missing-view message.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * A plain EditText, while nameEditText and codeEditText require the TextInputEditText
     * subclass, so those two ids accept fewer widget classes than this one.
     */
    @NonNull
    public final EditText amountEditText;

    /**
     * A widget class of this program; bind only checks that the view found at its id can be cast
     * to this class and relies on nothing else about it.
     */
    @NonNull
    public final TimerExpandableLayout timerLayout;

    @NonNull
    public final TextInputEditText nameEditText;

    @NonNull
    public final TextInputEditText codeEditText;

    /**
     * ConstraintLayout Group helpers, which must exist in the tree like the barriers; bind checks
     * the four in sequence, and any absent one stops the chain at its id.
     */
    @NonNull
    public final Group firstGroup;

    @NonNull
    public final Group secondGroup;

    @NonNull
    public final Group thirdGroup;

    @NonNull
    public final Group fourthGroup;

    /**
     * Kept as plain View, so any view class at this id satisfies bind and no cast can fail for it.
     */
    @NonNull
    public final View divider;

    /**
     * The three icons require AppCompatImageView or a subclass; a framework ImageView would fail
     * the cast, since ImageView is its superclass.
     */
    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView infoIcon;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView footerText;

    /**
     * Its lookup is the last one before bind casts the root view, so a failure in that cast
     * happens while id still holds this field's id.
     */
    @NonNull
    public final TextView counterText;

    /**
     * Never searched for by id: bind passes the cast root view into this constructor slot, so
     * headerLayout and rootLayout are the same object.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * The first lookup after the root cast; from here the chain resumes in ascending id order.
     */
    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final ConstraintLayout actionLayout;

    @NonNull
    public final ConstraintLayout bannerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout progressLayout;

    /**
     * One of two NestedScrollView fields; svVoucher is the other, bound from its own R.id constant
     * after the nested chain, so the two must be distinct ids in the layout.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Two ContentLoadingProgressBar fields at adjacent ids, looked up back to back in bind.
     */
    @NonNull
    public final ContentLoadingProgressBar firstProgressBar;

    @NonNull
    public final ContentLoadingProgressBar secondProgressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A RelativeLayout, the only field of that class; a different layout class at this id would
     * fail the cast.
     */
    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * Another untyped View, like divider, so bind accepts any view class here.
     */
    @NonNull
    public final View overlayDivider;

    /**
     * A widget class of this program; as with timerLayout, bind only checks that the cast
     * succeeds.
     */
    @NonNull
    public final VoucherSelectorView voucherSelector;

    /**
     * The AndroidX SwipeRefreshLayout; the cast requires that class or a subclass at this id.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView statusText;

    /**
     * Two TextInputLayout wrappers at adjacent ids. nameEditText and codeEditText are found by
     * their own ids, so bind does not check which wrapper holds which field.
     */
    @NonNull
    public final TextInputLayout firstInputLayout;

    @NonNull
    public final TextInputLayout secondInputLayout;

    /**
     * The first of a run of TextView fields near the end of the nested chain. Any TextView
     * subclass, such as an EditText or Button, also passes their casts.
     */
    @NonNull
    public final TextView prefixText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView balanceText;

    /**
     * The TextView fields up to suffixText follow the same rule: each id must resolve to a
     * TextView or subclass, and they are checked in ascending id order.
     */
    @NonNull
    public final TextView limitText;

    @NonNull
    public final TextView expiryText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView extraText;

    /**
     * The last view in the nested chain; once it is found, bind moves on to the six R.id lookups.
     */
    @NonNull
    public final TextView suffixText;

    /**
     * The first of six fields found through R.id constants rather than int literals. Each has its
     * own throw in bind, and none updates the shared id variable.
     */
    @NonNull
    public final Group gPriceDiscount;

    @NonNull
    public final Group gRoundingAdjustment;

    /**
     * Its cast is implicit: findChildViewById is generic, so the LinearLayout type comes from the
     * assignment in bind.
     */
    @NonNull
    public final LinearLayout llFees;

    @NonNull
    public final LinearLayout lytTotalFee;

    /**
     * Bound separately from scrollView; if both fields were given the same id, the first match
     * from each search would be used for both.
     */
    @NonNull
    public final NestedScrollView svVoucher;

    /**
     * The last view bound; its null check is the final step before the constructor call.
     */
    @NonNull
    public final LinearLayout llCustomFields;

    /**
     * Called only from bind, once every lookup has passed, so each argument is non-null and of its
     * declared type. Many neighbouring parameters share a type, so the order is the contract:
     * swapping two TextView arguments in the call would still compile and bind the wrong views.
     */
    private VoucherFormBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
            @NonNull Button confirmButton, @NonNull Button cancelButton, @NonNull TextView subtitleText,
            @NonNull Barrier topBarrier, @NonNull Barrier bottomBarrier, @NonNull MaterialButton actionButton,
            @NonNull EditText amountEditText, @NonNull TimerExpandableLayout timerLayout,
            @NonNull TextInputEditText nameEditText, @NonNull TextInputEditText codeEditText,
            @NonNull Group firstGroup, @NonNull Group secondGroup, @NonNull Group thirdGroup,
            @NonNull Group fourthGroup, @NonNull View divider, @NonNull AppCompatImageView closeIcon,
            @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView infoIcon,
            @NonNull TextView headerText, @NonNull TextView footerText, @NonNull TextView counterText,
            @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
            @NonNull LinearLayout footerLayout, @NonNull LinearLayout summaryLayout,
            @NonNull LinearLayout detailLayout, @NonNull ConstraintLayout actionLayout,
            @NonNull ConstraintLayout bannerLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout progressLayout, @NonNull NestedScrollView scrollView,
            @NonNull ContentLoadingProgressBar firstProgressBar,
            @NonNull ContentLoadingProgressBar secondProgressBar, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout overlayLayout, @NonNull View overlayDivider,
            @NonNull VoucherSelectorView voucherSelector, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull TextView statusText, @NonNull TextInputLayout firstInputLayout,
            @NonNull TextInputLayout secondInputLayout, @NonNull TextView prefixText,
            @NonNull TextView discountText, @NonNull TextView totalText,
            @NonNull TextView taxText, @NonNull TextView feeText,
            @NonNull TextView balanceText, @NonNull TextView limitText,
            @NonNull TextView expiryText, @NonNull TextView noteText,
            @NonNull TextView hintText, @NonNull TextView errorText,
            @NonNull TextView labelText, @NonNull TextView valueText,
            @NonNull TextView extraText, @NonNull TextView suffixText,
            @NonNull Group gPriceDiscount, @NonNull Group gRoundingAdjustment,
            @NonNull LinearLayout llFees, @NonNull LinearLayout lytTotalFee,
            @NonNull NestedScrollView svVoucher, @NonNull LinearLayout llCustomFields) {
        // Each field is final and set exactly once here, so the references cannot change after
        // construction.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.subtitleText = subtitleText;
        this.topBarrier = topBarrier;
        this.bottomBarrier = bottomBarrier;
        this.actionButton = actionButton;
        this.amountEditText = amountEditText;
        this.timerLayout = timerLayout;
        this.nameEditText = nameEditText;
        this.codeEditText = codeEditText;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.thirdGroup = thirdGroup;
        this.fourthGroup = fourthGroup;
        this.divider = divider;
        this.closeIcon = closeIcon;
        this.backIcon = backIcon;
        this.infoIcon = infoIcon;
        this.headerText = headerText;
        this.footerText = footerText;
        this.counterText = counterText;
        // This receives the root view, because bind passes rootLayout in this position.
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.summaryLayout = summaryLayout;
        this.detailLayout = detailLayout;
        this.actionLayout = actionLayout;
        this.bannerLayout = bannerLayout;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
        this.scrollView = scrollView;
        this.firstProgressBar = firstProgressBar;
        this.secondProgressBar = secondProgressBar;
        this.recyclerView = recyclerView;
        this.overlayLayout = overlayLayout;
        this.overlayDivider = overlayDivider;
        this.voucherSelector = voucherSelector;
        this.refreshLayout = refreshLayout;
        this.statusText = statusText;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.prefixText = prefixText;
        this.discountText = discountText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.feeText = feeText;
        this.balanceText = balanceText;
        this.limitText = limitText;
        this.expiryText = expiryText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.extraText = extraText;
        this.suffixText = suffixText;
        this.gPriceDiscount = gPriceDiscount;
        this.gRoundingAdjustment = gRoundingAdjustment;
        this.llFees = llFees;
        this.lytTotalFee = lytTotalFee;
        this.svVoucher = svVoucher;
        this.llCustomFields = llCustomFields;
    }

    /**
     * Проверяет view на наличие всех ссылок для bind.
     */
    public static VoucherFormBinding bind(@NonNull View view) {
        // id always holds the resource id of the lookup in progress, assigned before each search,
        // so a null result leaves it naming the missing view. Because the chain runs in ascending
        // id order, the reported view is the lowest missing id among the nested checks. For
        // example, if both noteText and suffixText are absent, the message names noteText's id.
        int id = 2114322545;
        // findChildViewById returns null when no matching child is found. A match of the wrong
        // class fails at the cast with ClassCastException, which skips the missing-view message.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2114322545);
        // Each if opens one nesting level. A null result exits every level at once and runs no
        // later lookup, so at most one missing view is reported per call.
        if (titleText != null) {
            id = 2114322546;
            Button confirmButton = (Button) ViewBindings.findChildViewById(view, 2114322546);
            if (confirmButton != null) {
                id = 2114322547;
                Button cancelButton = (Button) ViewBindings.findChildViewById(view, 2114322547);
                if (cancelButton != null) {
                    id = 2114322548;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2114322548);
                    if (subtitleText != null) {
                        id = 2114322577;
                        // Barriers take part in the chain like visible views; removing one from
                        // the layout makes bind throw at this id.
                        Barrier topBarrier = (Barrier) ViewBindings.findChildViewById(view, 2114322577);
                        if (topBarrier != null) {
                            id = 2114322578;
                            Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(view, 2114322578);
                            if (bottomBarrier != null) {
                                id = 2114322599;
                                // Casting to MaterialButton here is stricter than the Button casts
                                // above.
                                MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(view, 2114322599);
                                if (actionButton != null) {
                                    id = 2114322693;
                                    // Unlike the two TextInputEditText lookups below, any EditText
                                    // subclass is accepted here.
                                    EditText amountEditText = (EditText) ViewBindings.findChildViewById(view, 2114322693);
                                    if (amountEditText != null) {
                                        id = 2114322700;
                                        // The cast only asks that the found view belong to this
                                        // program's widget class; nothing else about it is
                                        // checked.
                                        TimerExpandableLayout timerLayout = (TimerExpandableLayout) ViewBindings.findChildViewById(view, 2114322700);
                                        if (timerLayout != null) {
                                            id = 2114322718;
                                            // nameEditText and codeEditText sit at adjacent ids
                                            // and are searched one after the other.
                                            TextInputEditText nameEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2114322718);
                                            if (nameEditText != null) {
                                                id = 2114322719;
                                                TextInputEditText codeEditText = (TextInputEditText) ViewBindings.findChildViewById(view, 2114322719);
                                                if (codeEditText != null) {
                                                    id = 2114322753;
                                                    // The four Group helpers are checked in sequence;
                                                    // ids between them that are never looked up place no
                                                    // demand on the layout.
                                                    Group firstGroup = (Group) ViewBindings.findChildViewById(view, 2114322753);
                                                    if (firstGroup != null) {
                                                        id = 2114322754;
                                                        Group secondGroup = (Group) ViewBindings.findChildViewById(view, 2114322754);
                                                        if (secondGroup != null) {
                                                            id = 2114322756;
                                                            Group thirdGroup = (Group) ViewBindings.findChildViewById(view, 2114322756);
                                                            if (thirdGroup != null) {
                                                                id = 2114322769;
                                                                Group fourthGroup = (Group) ViewBindings.findChildViewById(view, 2114322769);
                                                                if (fourthGroup != null) {
                                                                    id = 2114322792;
                                                                    // No cast is applied, so this step fails only when
                                                                    // the id is absent.
                                                                    View divider = ViewBindings.findChildViewById(view, 2114322792);
                                                                    if (divider != null) {
                                                                        id = 2114322808;
                                                                        // All three icons must be AppCompatImageView or a
                                                                        // subclass, or the cast throws here.
                                                                        AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2114322808);
                                                                        if (closeIcon != null) {
                                                                            id = 2114322815;
                                                                            AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2114322815);
                                                                            if (backIcon != null) {
                                                                                id = 2114322816;
                                                                                AppCompatImageView infoIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2114322816);
                                                                                if (infoIcon != null) {
                                                                                    id = 2114322839;
                                                                                    TextView headerText = (TextView) ViewBindings.findChildViewById(view, 2114322839);
                                                                                    if (headerText != null) {
                                                                                        id = 2114322841;
                                                                                        TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2114322841);
                                                                                        if (footerText != null) {
                                                                                            id = 2114322842;
                                                                                            // After this succeeds, the root is taken from the
                                                                                            // argument itself rather than from a search.
                                                                                            TextView counterText = (TextView) ViewBindings.findChildViewById(view, 2114322842);
                                                                                            if (counterText != null) {
                                                                                                // A cast with no id lookup, so it does not change
                                                                                                // id. If the root is not a ConstraintLayout,
                                                                                                // ClassCastException is thrown here, and no later
                                                                                                // view is checked.
                                                                                                ConstraintLayout rootLayout = (ConstraintLayout) view;

                                                                                                id = 2114322858;
                                                                                                // The chain resumes with the next id in ascending
                                                                                                // order after counterText.
                                                                                                ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2114322858);
                                                                                                if (bodyLayout != null) {
                                                                                                    id = 2114322860;
                                                                                                    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2114322860);
                                                                                                    if (footerLayout != null) {
                                                                                                        id = 2114322861;
                                                                                                        LinearLayout summaryLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2114322861);
                                                                                                        if (summaryLayout != null) {
                                                                                                            id = 2114322864;
                                                                                                            LinearLayout detailLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2114322864);
                                                                                                            if (detailLayout != null) {
                                                                                                                id = 2114322867;
                                                                                                                ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2114322867);
                                                                                                                if (actionLayout != null) {
                                                                                                                    id = 2114322868;
                                                                                                                    ConstraintLayout bannerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2114322868);
                                                                                                                    if (bannerLayout != null) {
                                                                                                                        id = 2114322891;
                                                                                                                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2114322891);
                                                                                                                        if (contentLayout != null) {
                                                                                                                            id = 2114322915;
                                                                                                                            ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2114322915);
                                                                                                                            if (progressLayout != null) {
                                                                                                                                id = 2114322933;
                                                                                                                                // This id differs from svVoucher's R.id constant,
                                                                                                                                // which is checked later outside the chain.
                                                                                                                                NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2114322933);
                                                                                                                                if (scrollView != null) {
                                                                                                                                    id = 2114322944;
                                                                                                                                    // The two progress bars are consecutive ids; a
                                                                                                                                    // missing first bar is reported before the second is
                                                                                                                                    // searched.
                                                                                                                                    ContentLoadingProgressBar firstProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, 2114322944);
                                                                                                                                    if (firstProgressBar != null) {
                                                                                                                                        id = 2114322945;
                                                                                                                                        ContentLoadingProgressBar secondProgressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, 2114322945);
                                                                                                                                        if (secondProgressBar != null) {
                                                                                                                                            id = 2114322989;
                                                                                                                                            // The list view must be a RecyclerView or subclass;
                                                                                                                                            // any other scrolling container at this id fails the
                                                                                                                                            // cast.
                                                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2114322989);
                                                                                                                                            if (recyclerView != null) {
                                                                                                                                                id = 2114323015;
                                                                                                                                                // Only a RelativeLayout or subclass passes.
                                                                                                                                                RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2114323015);
                                                                                                                                                if (overlayLayout != null) {
                                                                                                                                                    id = 2114323016;
                                                                                                                                                    // Untyped like divider, so only absence can stop the
                                                                                                                                                    // chain here.
                                                                                                                                                    View overlayDivider = ViewBindings.findChildViewById(view, 2114323016);
                                                                                                                                                    if (overlayDivider != null) {
                                                                                                                                                        id = 2114323048;
                                                                                                                                                        // As with timerLayout, success means the cast
                                                                                                                                                        // worked, nothing more.
                                                                                                                                                        VoucherSelectorView voucherSelector = (VoucherSelectorView) ViewBindings.findChildViewById(view, 2114323048);
                                                                                                                                                        if (voucherSelector != null) {
                                                                                                                                                            id = 2114323050;
                                                                                                                                                            // The cast needs the AndroidX class or a subclass,
                                                                                                                                                            // so a different refresh container here throws
                                                                                                                                                            // ClassCastException.
                                                                                                                                                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2114323050);
                                                                                                                                                            if (refreshLayout != null) {
                                                                                                                                                                id = 2114323062;
                                                                                                                                                                TextView statusText = (TextView) ViewBindings.findChildViewById(view, 2114323062);
                                                                                                                                                                if (statusText != null) {
                                                                                                                                                                    id = 2114323070;
                                                                                                                                                                    // Both wrappers must be present even though their
                                                                                                                                                                    // edit fields were already bound by their own ids
                                                                                                                                                                    // above.
                                                                                                                                                                    TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2114323070);
                                                                                                                                                                    if (firstInputLayout != null) {
                                                                                                                                                                        id = 2114323071;
                                                                                                                                                                        TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, 2114323071);
                                                                                                                                                                        if (secondInputLayout != null) {
                                                                                                                                                                            id = 2114323092;
                                                                                                                                                                            // From here to suffixText every step is a TextView
                                                                                                                                                                            // lookup, so a type mismatch is rarely the cause of
                                                                                                                                                                            // a failure; absence is.
                                                                                                                                                                            TextView prefixText = (TextView) ViewBindings.findChildViewById(view, 2114323092);
                                                                                                                                                                            if (prefixText != null) {
                                                                                                                                                                                id = 2114323093;
                                                                                                                                                                                TextView discountText = (TextView) ViewBindings.findChildViewById(view, 2114323093);
                                                                                                                                                                                if (discountText != null) {
                                                                                                                                                                                    id = 2114323115;
                                                                                                                                                                                    TextView totalText = (TextView) ViewBindings.findChildViewById(view, 2114323115);
                                                                                                                                                                                    if (totalText != null) {
                                                                                                                                                                                        id = 2114323120;
                                                                                                                                                                                        TextView taxText = (TextView) ViewBindings.findChildViewById(view, 2114323120);
                                                                                                                                                                                        if (taxText != null) {
                                                                                                                                                                                            id = 2114323123;
                                                                                                                                                                                            TextView feeText = (TextView) ViewBindings.findChildViewById(view, 2114323123);
                                                                                                                                                                                            if (feeText != null) {
                                                                                                                                                                                                id = 2114323151;
                                                                                                                                                                                                TextView balanceText = (TextView) ViewBindings.findChildViewById(view, 2114323151);
                                                                                                                                                                                                if (balanceText != null) {
                                                                                                                                                                                                    id = 2114323161;
                                                                                                                                                                                                    TextView limitText = (TextView) ViewBindings.findChildViewById(view, 2114323161);
                                                                                                                                                                                                    if (limitText != null) {
                                                                                                                                                                                                        id = 2114323167;
                                                                                                                                                                                                        TextView expiryText = (TextView) ViewBindings.findChildViewById(view, 2114323167);
                                                                                                                                                                                                        if (expiryText != null) {
                                                                                                                                                                                                            id = 2114323197;
                                                                                                                                                                                                            TextView noteText = (TextView) ViewBindings.findChildViewById(view, 2114323197);
                                                                                                                                                                                                            if (noteText != null) {
                                                                                                                                                                                                                id = 2114323200;
                                                                                                                                                                                                                // hintText is required like its neighbours; if it
                                                                                                                                                                                                                // were missing, the throw at the end would name this
                                                                                                                                                                                                                // id.
                                                                                                                                                                                                                TextView hintText = (TextView) ViewBindings.findChildViewById(view, 2114323200);
                                                                                                                                                                                                                if (hintText != null) {
                                                                                                                                                                                                                    id = 2114323206;
                                                                                                                                                                                                                    TextView errorText = (TextView) ViewBindings.findChildViewById(view, 2114323206);
                                                                                                                                                                                                                    if (errorText != null) {
                                                                                                                                                                                                                        id = 2114323207;
                                                                                                                                                                                                                        TextView labelText = (TextView) ViewBindings.findChildViewById(view, 2114323207);
                                                                                                                                                                                                                        if (labelText != null) {
                                                                                                                                                                                                                            id = 2114323208;
                                                                                                                                                                                                                            TextView valueText = (TextView) ViewBindings.findChildViewById(view, 2114323208);
                                                                                                                                                                                                                            if (valueText != null) {
                                                                                                                                                                                                                                id = 2114323225;
                                                                                                                                                                                                                                TextView extraText = (TextView) ViewBindings.findChildViewById(view, 2114323225);
                                                                                                                                                                                                                                if (extraText != null) {
                                                                                                                                                                                                                                    id = 2114323228;
                                                                                                                                                                                                                                    // This is the innermost lookup of the nested chain;
                                                                                                                                                                                                                                    // success leads into the block of individual checks
                                                                                                                                                                                                                                    // below.
                                                                                                                                                                                                                                    TextView suffixText = (TextView) ViewBindings.findChildViewById(view, 2114323228);
                                                                                                                                                                                                                                    if (suffixText != null) {
                                                                                                                                                                                                                                        // Unlike the chain above, each of these six lookups
                                                                                                                                                                                                                                        // throws at once from inside this block, with its
                                                                                                                                                                                                                                        // own R.id constant. The shared id variable is not
                                                                                                                                                                                                                                        // updated, so the throw at the end of the method
                                                                                                                                                                                                                                        // never reports them.
                                                                                                                                                                                                                                        Group gPriceDiscount =
                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view,
                                                                                                                                                                                                                                            R.id.gPriceDiscount);
                                                                                                                                                                                                                                        if (gPriceDiscount == null) {
                                                                                                                                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.gPriceDiscount)));
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        // Same pattern as gPriceDiscount: the Group type is
                                                                                                                                                                                                                                        // inferred from the assignment, so a view of another
                                                                                                                                                                                                                                        // class at this id fails with ClassCastException.
                                                                                                                                                                                                                                        Group gRoundingAdjustment =
                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view,
                                                                                                                                                                                                                                            R.id.gRoundingAdjustment);
                                                                                                                                                                                                                                        if (gRoundingAdjustment == null) {
                                                                                                                                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.gRoundingAdjustment)));
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        // If this view is absent, bind throws here and the
                                                                                                                                                                                                                                        // remaining three are never searched, so only the
                                                                                                                                                                                                                                        // first missing one of the six is named.
                                                                                                                                                                                                                                        LinearLayout llFees =
                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view,
                                                                                                                                                                                                                                            R.id.llFees);
                                                                                                                                                                                                                                        if (llFees == null) {
                                                                                                                                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.llFees)));
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        // A LinearLayout like llFees; both are found by
                                                                                                                                                                                                                                        // separate searches from the same root.
                                                                                                                                                                                                                                        LinearLayout lytTotalFee =
                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view,
                                                                                                                                                                                                                                            R.id.lytTotalFee);
                                                                                                                                                                                                                                        if (lytTotalFee == null) {
                                                                                                                                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.lytTotalFee)));
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        // A second NestedScrollView, distinct from
                                                                                                                                                                                                                                        // scrollView above; each comes from its own id.
                                                                                                                                                                                                                                        NestedScrollView svVoucher =
                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view,
                                                                                                                                                                                                                                            R.id.svVoucher);
                                                                                                                                                                                                                                        if (svVoucher == null) {
                                                                                                                                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.svVoucher)));
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        // The last check; once it passes, every constructor
                                                                                                                                                                                                                                        // argument is known to be non-null.
                                                                                                                                                                                                                                        LinearLayout llCustomFields =
                                                                                                                                                                                                                                            ViewBindings.findChildViewById(view,
                                                                                                                                                                                                                                            R.id.llCustomFields);
                                                                                                                                                                                                                                        if (llCustomFields == null) {
                                                                                                                                                                                                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.llCustomFields)));
                                                                                                                                                                                                                                        }

                                                                                                                                                                                                                                        // Arguments follow the constructor's order one for
                                                                                                                                                                                                                                        // one, except that the slot after counterText, which
                                                                                                                                                                                                                                        // is headerLayout, receives rootLayout. The cast
                                                                                                                                                                                                                                        // root therefore fills two fields.
                                                                                                                                                                                                                                        return new VoucherFormBinding(rootLayout, titleText,
                                                                                                                                                                                                                                                confirmButton, cancelButton, subtitleText, topBarrier,
                                                                                                                                                                                                                                                bottomBarrier, actionButton, amountEditText, timerLayout,
                                                                                                                                                                                                                                                nameEditText, codeEditText, firstGroup, secondGroup,
                                                                                                                                                                                                                                                thirdGroup, fourthGroup, divider, closeIcon,
                                                                                                                                                                                                                                                backIcon, infoIcon, headerText, footerText,
                                                                                                                                                                                                                                                counterText, rootLayout, bodyLayout, footerLayout,
                                                                                                                                                                                                                                                summaryLayout, detailLayout, actionLayout, bannerLayout,
                                                                                                                                                                                                                                                contentLayout, progressLayout, scrollView,
                                                                                                                                                                                                                                                firstProgressBar, secondProgressBar, recyclerView, overlayLayout,
                                                                                                                                                                                                                                                overlayDivider, voucherSelector, refreshLayout, statusText,
                                                                                                                                                                                                                                                firstInputLayout, secondInputLayout, prefixText, discountText,
                                                                                                                                                                                                                                                totalText, taxText, feeText, balanceText,
                                                                                                                                                                                                                                                limitText, expiryText, noteText, hintText,
                                                                                                                                                                                                                                                errorText,
                                                                                                                                                                                                                                                labelText,
                                                                                                                                                                                                                                                valueText,
                                                                                                                                                                                                                                                extraText,
                                                                                                                                                                                                                                                suffixText,
                                                                                                                                                                                                                                                gPriceDiscount,
                                                                                                                                                                                                                                                gRoundingAdjustment,
                                                                                                                                                                                                                                                llFees,
                                                                                                                                                                                                                                                lytTotalFee,
                                                                                                                                                                                                                                                svVoucher,
                                                                                                                                                                                                                                                llCustomFields);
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
        // Reached only when a lookup in the nested chain returned null, with id holding that
        // lookup's id. For example, if the very first search fails, id is still the value set
        // before titleText. getResourceName yields the full package:type/entry name and throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Возвращает корневой view макета.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // The covariant ConstraintLayout return type narrows ViewBinding's View, so callers need
        // no cast; headerLayout returns the same object.
        return rootLayout;
    }
}
