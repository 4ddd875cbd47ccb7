/*
 * Holds typed references to the franchise detail screen's views: toolbar, collapsing header, store
 * image and name, tab layout and pager, search field and its container, share, filter and seller
 * buttons, and a loading indicator. A caller inflates or binds once and then reaches every view
 * through the public final fields. bind resolves the nineteen child ids one after another and
 * throws at the first it cannot find, naming that id; only when all of them are found does it wrap
 * the root, which must be a CoordinatorLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.franchise.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFranchiseDetailBinding implements ViewBinding {
  /**
   * The layout root is kept private and exposed through getRoot with its CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout pinnedBar;

  @NonNull
  public final AppCompatImageView ivStore;

  @NonNull
  public final TextView tvStoreName;

  /**
   * This view is bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View headerBackground;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialButton btnFilter;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final MaterialButton btnShareWhatsapp;

  @NonNull
  public final MaterialButton btnSellerName;

  @NonNull
  public final EditText etSearch;

  /**
   * ContentLoadingProgressBar applies minimum delays to show and hide, so brief loads do not flash
   * the indicator.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingIndicator;

  @NonNull
  public final TextView tvSeller;

  @NonNull
  public final AppCompatImageView ivFilterCheck;

  @NonNull
  public final FrameLayout fragmentSearch;

  /**
   * The constructor is private, and instances come only from bind after every child has been
   * found, so none of the fields is ever null.
   */
  private FragmentFranchiseDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar, @NonNull LinearLayout pinnedBar,
      @NonNull AppCompatImageView ivStore, @NonNull TextView tvStoreName,
      @NonNull View headerBackground, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ViewPager2 viewPager, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout contentLayout, @NonNull TabLayout tabLayout,
      @NonNull MaterialButton btnFilter, @NonNull MaterialButton btnShare,
      @NonNull MaterialButton btnShareWhatsapp, @NonNull MaterialButton btnSellerName,
      @NonNull EditText etSearch, @NonNull ContentLoadingProgressBar loadingIndicator,
      @NonNull TextView tvSeller, @NonNull AppCompatImageView ivFilterCheck,
      @NonNull FrameLayout fragmentSearch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.pinnedBar = pinnedBar;
    this.ivStore = ivStore;
    this.tvStoreName = tvStoreName;
    this.headerBackground = headerBackground;
    this.collapsingToolbar = collapsingToolbar;
    this.viewPager = viewPager;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
    this.btnFilter = btnFilter;
    this.btnShare = btnShare;
    this.btnShareWhatsapp = btnShareWhatsapp;
    this.btnSellerName = btnSellerName;
    this.etSearch = etSearch;
    this.loadingIndicator = loadingIndicator;
    this.tvSeller = tvSeller;
    this.ivFilterCheck = ivFilterCheck;
    this.fragmentSearch = fragmentSearch;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFranchiseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters from the XML are not applied until
    // the caller places it in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFranchiseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root gets layout parameters for it. Attachment is left to
    // the addView below, which keeps bind working on the layout root itself.
    View root = inflater.inflate(R.layout.fragment_franchise_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every child, so this path also throws if the layout lacks any of the ids.
    return bind(root);
  }

  @NonNull
  public static FragmentFranchiseDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; it is read after the labeled block when a lookup fails.
    int id;
    missingId: {
      // Lookups run in declaration order, so if several views are absent, only the first in this
      // order is reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.pinnedBar;
      LinearLayout pinnedBar = ViewBindings.findChildViewById(rootView, id);
      if (pinnedBar == null) {
        break missingId;
      }

      id = R.id.ivStore;
      AppCompatImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tvStoreName;
      TextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      MaterialButton btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnShareWhatsapp;
      MaterialButton btnShareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.btnSellerName;
      MaterialButton btnSellerName = ViewBindings.findChildViewById(rootView, id);
      if (btnSellerName == null) {
        break missingId;
      }

      // The layout id is et_search; the field takes the camel-case form etSearch.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ContentLoadingProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tvSeller;
      TextView tvSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvSeller == null) {
        break missingId;
      }

      id = R.id.ivFilterCheck;
      AppCompatImageView ivFilterCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterCheck == null) {
        break missingId;
      }

      id = R.id.fragmentSearch;
      FrameLayout fragmentSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearch == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a CoordinatorLayout; any other root type
      // throws ClassCastException here, even after all children were found.
      return new FragmentFranchiseDetailBinding((CoordinatorLayout) rootView, toolbar, pinnedBar,
          ivStore, tvStoreName, headerBackground, collapsingToolbar, viewPager, appBar,
          contentLayout, tabLayout, btnFilter, btnShare, btnShareWhatsapp, btnSellerName, etSearch,
          loadingIndicator, tvSeller, ivFilterCheck, fragmentSearch);
    }
    // This is reached only through break: getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
