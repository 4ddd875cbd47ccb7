/*
 * Holds typed references to the views of an inflated detail screen layout, created only through
 * the static bind method. bind resolves each child by its resource ID in a fixed sequence inside a
 * labeled block and abandons the block at the first lookup that comes back null. When every lookup
 * succeeds, it passes the found views to the private constructor, which only stores them. The root
 * is cast to ConstraintLayout and stored twice: once as the value getRoot returns and once as the
 * public mainLayout field.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.wallet.common.widget.CounterButton;
import com.eldarel.wallet.common.widget.SquareConstraintLayout;

/**
 * Every field is final and assigned once in the constructor, so the references stay fixed for the
 * binding's lifetime; the class keeps no other state and adds no behaviour beyond getRoot.
 */
public final class DetailScreenBinding implements ViewBinding {
  /**
   * Same object as mainLayout; kept private and exposed through getRoot with the ConstraintLayout
   * type rather than plain View.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final AppCompatImageView backIcon;

  /**
   * A ConstraintLayout Barrier is a virtual helper that positions itself against the outermost
   * edge of the views it references; it has no content to set.
   */
  public final Barrier buttonBarrier;

  public final MaterialButton primaryAction;

  public final MaterialButton secondaryAction;

  public final AppCompatImageView logoView;

  public final ChipGroup chipGroup;

  public final ConstraintLayout contentHeader;

  public final CollapsingToolbarLayout toolbarLayout;

  public final CoordinatorLayout content;

  public final CounterButton priceCounter;

  public final EditText inputField;

  /**
   * A ConstraintLayout Group only ties together the visibility and elevation of the views it
   * references; it draws nothing itself.
   */
  public final Group priceGroup;

  public final LinearLayout tagList;

  public final LinearLayout titleGroup;

  public final ConstraintLayout priceBoard;

  /**
   * Not a separate child: bind fills it with the root view itself, so changes made through this
   * field and through getRoot() reach the same layout.
   */
  public final ConstraintLayout mainLayout;

  public final ConstraintLayout infoLayout;

  public final View toolbarDivider;

  public final ConstraintLayout priceEntry;

  public final ConstraintLayout infoWebsiteAddress;

  public final ConstraintLayout infoDescriptionLayout;

  /**
   * ContentLoadingProgressBar applies a minimum delay before showing and a minimum display time
   * before hiding, so its visibility can lag behind show and hide calls.
   */
  public final ContentLoadingProgressBar progressBar;

  public final NestedScrollView scrollView;

  public final SquareConstraintLayout contentInfo;

  public final TextInputLayout inputLayout;

  public final Toolbar toolbar;

  public final TextView toolbarTitleView;

  public final TextView priceName;

  public final TextView priceValue;

  public final TextView priceSubtitle;

  public final TextView descriptionView;

  public final TextView detailView;

  public final TextView infoLabelView;

  public final TextView infoValueView;

  public final TextView statusMessageView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView websiteLinkView;

  public final TextView websitePaymentValue;

  /**
   * ViewPager2 shows pages only once a caller sets an adapter; bind sets none.
   */
  public final ViewPager2 galleryPager;

  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument is
   * non-null; the constructor itself checks nothing.
   */
  private DetailScreenBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      AppCompatImageView backIcon, Barrier buttonBarrier, MaterialButton primaryAction,
      MaterialButton secondaryAction, AppCompatImageView logoView, ChipGroup chipGroup,
      ConstraintLayout contentHeader, CollapsingToolbarLayout toolbarLayout,
      CoordinatorLayout content, CounterButton priceCounter, EditText inputField,
      Group priceGroup, LinearLayout tagList, LinearLayout titleGroup,
      ConstraintLayout priceBoard, ConstraintLayout mainLayout, ConstraintLayout infoLayout,
      View toolbarDivider, ConstraintLayout priceEntry, ConstraintLayout infoWebsiteAddress,
      ConstraintLayout infoDescriptionLayout, ContentLoadingProgressBar progressBar,
      NestedScrollView scrollView, SquareConstraintLayout contentInfo,
      TextInputLayout inputLayout, Toolbar toolbar, TextView toolbarTitleView,
      TextView priceName, TextView priceValue, TextView priceSubtitle,
      TextView descriptionView, TextView detailView, TextView infoLabelView,
      TextView infoValueView, TextView statusMessageView, TextView subtitleView,
      TextView titleView, TextView websiteLinkView, TextView websitePaymentValue,
      ViewPager2 galleryPager, WebView webView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backIcon = backIcon;
    this.buttonBarrier = buttonBarrier;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.logoView = logoView;
    this.chipGroup = chipGroup;
    this.contentHeader = contentHeader;
    this.toolbarLayout = toolbarLayout;
    this.content = content;
    this.priceCounter = priceCounter;
    this.inputField = inputField;
    this.priceGroup = priceGroup;
    this.tagList = tagList;
    this.titleGroup = titleGroup;
    this.priceBoard = priceBoard;
    this.mainLayout = mainLayout;
    this.infoLayout = infoLayout;
    this.toolbarDivider = toolbarDivider;
    this.priceEntry = priceEntry;
    this.infoWebsiteAddress = infoWebsiteAddress;
    this.infoDescriptionLayout = infoDescriptionLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.contentInfo = contentInfo;
    this.inputLayout = inputLayout;
    this.toolbar = toolbar;
    this.toolbarTitleView = toolbarTitleView;
    this.priceName = priceName;
    this.priceValue = priceValue;
    this.priceSubtitle = priceSubtitle;
    this.descriptionView = descriptionView;
    this.detailView = detailView;
    this.infoLabelView = infoLabelView;
    this.infoValueView = infoValueView;
    this.statusMessageView = statusMessageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.websiteLinkView = websiteLinkView;
    this.websitePaymentValue = websitePaymentValue;
    this.galleryPager = galleryPager;
    this.webView = webView;
  }

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout, a type bind already enforced
   * through its cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs no inflation; it expects a root that already contains all forty-one child views
   * looked up below, and it fails on the first one it cannot find.
   */
  public static DetailScreenBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return, with id still holding
    // that lookup's ID. For example, if toolbar is absent, id holds 2114323086 when control
    // reaches the throw below, and no later lookup runs.
    missingId: {
      // ViewBindings.findChildViewById searches the root's descendants, never the root itself, and
      // returns null when nothing matches. Its generic result is cast to the declared type, so a
      // view found under this ID with an incompatible class fails with ClassCastException instead
      // of the missing-view error.
      id = 2114322536;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // ListScreenBinding looks up this same ID as an AppCompatImageButton and DialogScreenBinding
      // as an ImageButton, while here the view must be an AppCompatImageView.
      id = 2114322543;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // Lookups run in ascending ID order, so when several views are missing, the one with the
      // smallest ID is the one reported.
      id = 2114322575;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = 2114322592;
      MaterialButton primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = 2114322595;
      MaterialButton secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = 2114322598;
      AppCompatImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = 2114322639;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = 2114322648;
      ConstraintLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = 2114322651;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2114322658;
      CoordinatorLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2114322659;
      CounterButton priceCounter = ViewBindings.findChildViewById(rootView, id);
      if (priceCounter == null) {
        break missingId;
      }

      id = 2114322709;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // ConstraintLayout helpers such as Group and Barrier carry IDs like ordinary views, so they
      // are found the same way.
      id = 2114322758;
      Group priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = 2114322873;
      LinearLayout tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = 2114322877;
      LinearLayout titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = 2114322879;
      ConstraintLayout priceBoard = ViewBindings.findChildViewById(rootView, id);
      if (priceBoard == null) {
        break missingId;
      }

      // The root view itself is also exposed as a separate field.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = 2114322884;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2114322894;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = 2114322902;
      ConstraintLayout priceEntry = ViewBindings.findChildViewById(rootView, id);
      if (priceEntry == null) {
        break missingId;
      }

      id = 2114322906;
      ConstraintLayout infoWebsiteAddress = ViewBindings.findChildViewById(rootView, id);
      if (infoWebsiteAddress == null) {
        break missingId;
      }

      id = 2114322911;
      ConstraintLayout infoDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoDescriptionLayout == null) {
        break missingId;
      }

      // Must be a ContentLoadingProgressBar here; ListScreenBinding accepts a plain ProgressBar
      // under the same ID.
      id = 2114322970;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2114323001;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2114323026;
      SquareConstraintLayout contentInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentInfo == null) {
        break missingId;
      }

      id = 2114323074;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // This is the androidx Toolbar, not android.widget.Toolbar; the layout's view must be the
      // AppCompat class for the assignment to succeed.
      id = 2114323086;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2114323087;
      TextView toolbarTitleView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleView == null) {
        break missingId;
      }

      id = 2114323108;
      TextView priceName = ViewBindings.findChildViewById(rootView, id);
      if (priceName == null) {
        break missingId;
      }

      id = 2114323109;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = 2114323116;
      TextView priceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (priceSubtitle == null) {
        break missingId;
      }

      id = 2114323145;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = 2114323146;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2114323149;
      TextView infoLabelView = ViewBindings.findChildViewById(rootView, id);
      if (infoLabelView == null) {
        break missingId;
      }

      id = 2114323165;
      TextView infoValueView = ViewBindings.findChildViewById(rootView, id);
      if (infoValueView == null) {
        break missingId;
      }

      id = 2114323194;
      TextView statusMessageView = ViewBindings.findChildViewById(rootView, id);
      if (statusMessageView == null) {
        break missingId;
      }

      id = 2114323213;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2114323231;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2114323236;
      TextView websiteLinkView = ViewBindings.findChildViewById(rootView, id);
      if (websiteLinkView == null) {
        break missingId;
      }

      id = 2114323239;
      TextView websitePaymentValue = ViewBindings.findChildViewById(rootView, id);
      if (websitePaymentValue == null) {
        break missingId;
      }

      id = 2114323253;
      ViewPager2 galleryPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryPager == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all forty-one children were found, so none of
      // the constructor's arguments is null.
      id = 2114323260;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // mainLayout is passed twice, as rootView and as the mainLayout field. It comes from a cast
      // rather than a lookup because findChildViewById skips the view it is called on. That cast
      // runs after the first sixteen lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException there, not the missing-view error.
      return new DetailScreenBinding(mainLayout, appBarLayout, backIcon, buttonBarrier,
          primaryAction, secondaryAction, logoView, chipGroup, contentHeader, toolbarLayout,
          content, priceCounter, inputField, priceGroup, tagList, titleGroup, priceBoard,
          mainLayout, infoLayout, toolbarDivider, priceEntry, infoWebsiteAddress,
          infoDescriptionLayout, progressBar, scrollView, contentInfo, inputLayout, toolbar,
          toolbarTitleView, priceName, priceValue, priceSubtitle, descriptionView, detailView,
          infoLabelView, infoValueView, statusMessageView, subtitleView, titleView,
          websiteLinkView, websitePaymentValue, galleryPager, webView);
    }
    // Reached only through a break; getResourceName turns the stored ID into its
    // package:type/entry name, and itself throws Resources.NotFoundException if the ID is unknown
    // to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Always thrown on this path, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
