/*
 * Binds an existing LinearLayout-rooted screen that holds a back button, two material buttons, a
 * constraint Group, a TabLayout, three ConstraintLayouts, a RecyclerView, text views, a ViewPager2
 * and a WebView. bind is the only entry point: it walks a fixed list of required child IDs,
 * storing each before lookup, and either builds the binding with every field set or throws a
 * NullPointerException naming the first missing child. Field order, constructor parameters and
 * lookup order follow the same sequence.
 */
package app.layout.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class WebTabsBinding
    implements ViewBinding
{
  /**
   * Returned by getRoot, typed as LinearLayout. bind casts the root to this type only after all
   * children are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * A ConstraintLayout Group is a helper whose visibility and elevation changes apply to the views
   * it references. Its members are set in the layout rather than here.
   */
  @NonNull
  public final Group group;

  /**
   * This is the Material TabLayout itself, unlike the app-specific AppTabLayout used in
   * PagerScreenBinding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * Declared as AppCompatTextView, while titleText and valueText are plain TextView. The lookup's
   * generic type must match or the assignment fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The WebView is bound here like any other child. Nothing in this class configures or loads it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Private; bind calls it only after each of the fifteen child lookups has returned a non-null
   * view.
   */
  private WebTabsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton, @NonNull Group group, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout tabContainer, @NonNull ConstraintLayout topLayout,
      @NonNull ConstraintLayout middleLayout, @NonNull ConstraintLayout bottomLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText,
      @NonNull AppCompatTextView captionText, @NonNull TextView valueText,
      @NonNull ViewPager2 viewPager, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.group = group;
    this.tabLayout = tabLayout;
    this.tabContainer = tabContainer;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.viewPager = viewPager;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The tree must already exist. Lookups search the descendants of rootView, so a root that is not
   * a ViewGroup fails at backButton.
   */
  @NonNull
  public static WebTabsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      // Storing id before each lookup lets the code after the block report exactly which view
      // broke out. Example: if group is missing, its ID is kept and tabLayout and everything after
      // it are not searched.
      id = 2080505864;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2080505865;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2080505867;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2080505885;
      // findChildViewById is generic, so this assignment casts whatever view has this ID to Group.
      // A view of another type throws ClassCastException rather than taking the missing-view path.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = 2080505888;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2080505903;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = 2080505904;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2080505908;
      ConstraintLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = 2080505910;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2080505921;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2080505931;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2080505937;
      AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2080505942;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2080505952;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2080505953;
      // This is the last required lookup. If it fails, every earlier view was found and the error
      // names the WebView's ID.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only here. A root of another type throws
      // ClassCastException even when every child was found.
      return new WebTabsBinding((LinearLayout) rootView, backButton, primaryButton,
          secondaryButton, group, tabLayout, tabContainer, topLayout, middleLayout, bottomLayout,
          recyclerView, titleText, captionText, valueText, viewPager, webView);
    }
    // Only reached through a break. It turns the stored ID into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
