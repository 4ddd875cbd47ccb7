/*
 * Wraps an inflated screen layout whose root is a CoordinatorLayout and holds typed references to
 * its app bar, collapsing toolbar, buttons, icons, search fields, tab layout, ViewPager2, fragment
 * containers and text views. Callers either call inflate, which builds the view tree and hands it
 * to bind, or call bind directly on an existing tree. bind looks up each required child in a fixed
 * order, stops at the first missing one and throws with that view's resource name. Only bind calls
 * the private constructor, so every public field of a returned binding refers to a view that was
 * found.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.common.widget.AppTabLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class PagerScreenBinding
    implements ViewBinding
{
  /**
   * Kept private and exposed only through getRoot. bind passes the same root object as
   * coordinator, so both refer to one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * bind does not look this up by ID. It is the root view cast to CoordinatorLayout, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final AppTabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * This field and the six after it are found through named R.id constants rather than numeric
   * IDs. bind treats them as required, just like the fields above.
   */
  @NonNull
  public final MaterialButton bBack;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final FrameLayout fragmentSearch;

  @NonNull
  public final AppCompatImageView ivStore;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSeller;

  /**
   * Private, so instances only come from bind, directly or through inflate. By the time bind calls
   * this, every argument has passed its null check.
   */
  private PagerScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageButton backButton, @NonNull AppCompatImageButton menuButton,
      @NonNull MaterialButton firstButton, @NonNull AppCompatImageView firstIcon,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull ConstraintLayout contentLayout, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout innerLayout, @NonNull EditText searchField,
      @NonNull FrameLayout container, @NonNull FragmentContainerView fragmentContainer,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull AppTabLayout tabLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView labelText, @NonNull ViewPager2 viewPager,
          @NonNull MaterialButton bBack, @NonNull LinearLayout emptyState,
          @NonNull TextInputEditText etSearch, @NonNull FrameLayout fragmentSearch,
          @NonNull AppCompatImageView ivStore, @NonNull TextView tvLabel,
          @NonNull TextView tvSeller) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.firstButton = firstButton;
    this.firstIcon = firstIcon;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.contentLayout = contentLayout;
    this.coordinator = coordinator;
    this.innerLayout = innerLayout;
    this.searchField = searchField;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.collapsingToolbar = collapsingToolbar;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.labelText = labelText;
    this.viewPager = viewPager;
    this.bBack = bBack;
    this.emptyState = emptyState;
    this.etSearch = etSearch;
    this.fragmentSearch = fragmentSearch;
    this.ivStore = ivStore;
    this.tvLabel = tvLabel;
    this.tvSeller = tvSeller;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower CoordinatorLayout return type, so callers need
   * no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent is nullable only when attachToParent is false. If attachToParent is true and parent is
   * null, addView throws a NullPointerException.
   */
  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params that suit
    // parent without adding the view. The addView call below then attaches it once, only when
    // asked.
    View root = inflater.inflate(2080571393, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so its missing-view check applies to the tree whether or not it
    // has a parent.
    return bind(root);
  }

  /**
   * Fails fast rather than returning a partly filled binding. Any required child that cannot be
   * found ends in a NullPointerException naming its resource.
   */
  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Every failed lookup leaves this labelled block through break and falls through to the throw
    // below. The only other way out is the return at the block's end.
    missingId: {
      // id is set before each lookup, so after a break it still holds the ID that failed. Example:
      // if appBar is found but backButton is not, id keeps backButton's value, and that name is
      // reported.
      id = 2080505861;
      // findChildViewById searches the root's descendants. It returns null when no descendant has
      // the ID or when the root is not a ViewGroup; the null triggers the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2080505864;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2080505866;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = 2080505868;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2080505869;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2080505870;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2080505871;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2080505877;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root itself is not among the descendants that findChildViewById searches, so it is
      // cast here instead. A root that is not a CoordinatorLayout throws ClassCastException at
      // this point, before the later lookups run.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2080505881;
      LinearLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2080505882;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = 2080505883;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2080505884;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2080505892;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2080505896;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2080505898;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2080505899;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2080505909;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2080505917;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2080505925;
      AppTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2080505928;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2080505938;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2080505943;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2080505944;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2080505951;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Lookups from here on use R.id constants, but the break and report logic is the same as for
      // the numeric IDs above.
      id = R.id.bBack;
      MaterialButton bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.empty_state;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.et_search;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fragmentSearch;
      FrameLayout fragmentSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearch == null) {
        break missingId;
      }

      id = R.id.ivStore;
      AppCompatImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvSeller;
      TextView tvSeller = ViewBindings.findChildViewById(rootView, id);
      if (tvSeller == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout a second time for the rootView argument. This cast
      // already succeeded for coordinator, so both arguments are the same object.
      return new PagerScreenBinding((CoordinatorLayout) rootView, appBar, backButton, menuButton,
      firstButton, firstIcon, secondButton, thirdButton, contentLayout, coordinator, innerLayout,
      searchField, container, fragmentContainer, secondIcon, thirdIcon, firstDivider, secondDivider,
      collapsingToolbar, progressBar, tabLayout, titleText, subtitleText, valueText, labelText,
      viewPager,
              bBack, emptyState, etSearch, fragmentSearch, ivStore, tvLabel, tvSeller);
    }
    // getResources().getResourceName turns the failing ID into its full "package:type/entry" name
    // for the message. It throws Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the failure signal, and its message carries the resolved name of the
    // first missing view in lookup order. Later views are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
