/*
 * Gives typed, final references to the views of a screen whose root is a LinearLayout, among them
 * a tab bar, a ViewPager2, a WebView and three ConstraintLayout Groups. bind walks twenty-four
 * required child IDs in a fixed order, stops at the first one not found and throws a
 * NullPointerException naming it. Otherwise it casts the root and calls the private constructor.
 * There is no inflate method here, so callers inflate the layout themselves and pass its root to
 * bind, and getRoot returns that same LinearLayout.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class HomeBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type; contentLayout is a different LinearLayout found
   * among the children, not this root.
   */
  private final LinearLayout rootView;
  public final ImageButton backButton;
  public final MaterialButton firstButton;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;
  /**
   * Setting visibility on one of these Groups changes the visibility of the views it references in
   * the layout, which this class does not list.
   */
  public final Group groupHeader;
  public final Group groupFooter;
  public final Group groupEmpty;
  public final TabLayout tabLayout;
  public final AppCompatImageView leftIcon;
  public final AppCompatImageView rightIcon;
  public final LinearLayout contentLayout;
  public final ConstraintLayout cardLayout;
  public final ConstraintLayout panelLayout;
  public final TextView titleText;
  public final TextView subtitleText;
  public final AppCompatTextView balanceText;
  public final TextView labelText;
  public final AppCompatTextView amountText;
  public final TextView dateText;
  public final AppCompatTextView statusText;
  public final AppCompatTextView noteText;
  public final TextView footerText;
  /**
   * pager and webView are plain references; this class sets no adapter, page or client on them, so
   * the caller must do that after bind.
   */
  public final ViewPager2 pager;
  public final WebView webView;
  private HomeBinding(LinearLayout rootView, ImageButton backButton,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      Group groupHeader, Group groupFooter, Group groupEmpty, TabLayout tabLayout,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout contentLayout,
      ConstraintLayout cardLayout, ConstraintLayout panelLayout, TextView titleText,
      TextView subtitleText, AppCompatTextView balanceText, TextView labelText,
      AppCompatTextView amountText, TextView dateText, AppCompatTextView statusText,
      AppCompatTextView noteText, TextView footerText, ViewPager2 pager, WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.groupHeader = groupHeader;
    this.groupFooter = groupFooter;
    this.groupEmpty = groupEmpty;
    this.tabLayout = tabLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentLayout = contentLayout;
    this.cardLayout = cardLayout;
    this.panelLayout = panelLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.balanceText = balanceText;
    this.labelText = labelText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.noteText = noteText;
    this.footerText = footerText;
    this.pager = pager;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Find the views by ID and bind them to this class.
   */
  public static HomeBinding bind(View view) {
    // Declared before the labeled block so its value survives a break and tells the code after the
    // block which lookup failed.
    int id;
    // The order of these steps is the order of reporting: with both backButton and webView
    // missing, the exception names backButton because it is searched first.
    missingId: {
      id = 2097283084;
      // findChildViewById searches only below view, and assigning its result to ImageButton adds a
      // type check, so a child of a different class under this ID throws ClassCastException rather
      // than taking the missing-ID path.
      ImageButton backButton = ViewBindings.findChildViewById(view, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2097283086;
      MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2097283087;
      MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2097283089;
      MaterialButton thirdButton = ViewBindings.findChildViewById(view, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = 2097283116;
      Group groupHeader = ViewBindings.findChildViewById(view, id);
      if (groupHeader == null) {
        break missingId;
      }

      id = 2097283117;
      Group groupFooter = ViewBindings.findChildViewById(view, id);
      if (groupFooter == null) {
        break missingId;
      }

      id = 2097283118;
      Group groupEmpty = ViewBindings.findChildViewById(view, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = 2097283121;
      TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2097283127;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(view, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2097283128;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(view, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2097283140;
      LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2097283141;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(view, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2097283143;
      ConstraintLayout panelLayout = ViewBindings.findChildViewById(view, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = 2097283163;
      TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2097283164;
      TextView subtitleText = ViewBindings.findChildViewById(view, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2097283169;
      AppCompatTextView balanceText = ViewBindings.findChildViewById(view, id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2097283172;
      TextView labelText = ViewBindings.findChildViewById(view, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2097283173;
      AppCompatTextView amountText = ViewBindings.findChildViewById(view, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2097283177;
      TextView dateText = ViewBindings.findChildViewById(view, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2097283178;
      AppCompatTextView statusText = ViewBindings.findChildViewById(view, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2097283180;
      AppCompatTextView noteText = ViewBindings.findChildViewById(view, id);
      if (noteText == null) {
        break missingId;
      }

      id = 2097283185;
      TextView footerText = ViewBindings.findChildViewById(view, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2097283191;
      ViewPager2 pager = ViewBindings.findChildViewById(view, id);
      if (pager == null) {
        break missingId;
      }

      id = 2097283192;
      // webView is looked up last; when every other child is present and this one is absent, id
      // holds this ID as the block is left.
      WebView webView = ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      // Runs only when all 24 lookups returned non-null; the root cast comes last, so a root that
      // is not a LinearLayout fails with ClassCastException only after every child was found.
      return new HomeBinding((LinearLayout) view, backButton, firstButton, secondButton,
          thirdButton, groupHeader, groupFooter, groupEmpty, tabLayout, leftIcon, rightIcon,
          contentLayout, cardLayout, panelLayout, titleText, subtitleText, balanceText, labelText,
          amountText, dateText, statusText, noteText, footerText, pager, webView);
    }
    // Converts the failing ID to its full resource name for the message; an ID with no resource
    // entry makes getResourceName throw Resources.NotFoundException instead.
    String missingId = view.getResources().getResourceName(id);
    // A missing child surfaces as NullPointerException, so callers that want to handle a layout
    // lacking one of these views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
