/*
 * Holds typed references to the twelve required views of the home_screen_binding2 layout under a
 * LinearLayout root. These include a TextView, three MaterialButtons, an ExpandableLayout, an
 * image, two nested LinearLayouts, a ProgressBar, a SwipeRefreshLayout and a NestedScrollView. The
 * inflate overloads build the tree and call bind. bind resolves every child in field order and
 * either returns a fully populated holder or throws. No partially filled instance is ever created.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;
import net.cachapa.expandablelayout.ExpandableLayout;

public final class HomeScreenBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout clPromoContent;

  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final AppCompatImageView ivPromoImage;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final MaterialButton bNotification;

  @NonNull
  public final MaterialButton bOption;

  @NonNull
  public final MaterialButton bShowCode;

  @NonNull
  public final ProgressBar pbTop;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private HomeScreenBinding2(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull MaterialButton actionButton, @NonNull LinearLayout clPromoContent,
      @NonNull ExpandableLayout expandableLayout, @NonNull AppCompatImageView ivPromoImage,
      @NonNull LinearLayout llContact, @NonNull MaterialButton bNotification,
      @NonNull MaterialButton bOption, @NonNull MaterialButton bShowCode,
      @NonNull ProgressBar pbTop, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.clPromoContent = clPromoContent;
    this.expandableLayout = expandableLayout;
    this.ivPromoImage = ivPromoImage;
    this.llContact = llContact;
    this.bNotification = bNotification;
    this.bOption = bOption;
    this.bShowCode = bShowCode;
    this.pbTop = pbTop;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater. Attaching happens only through the addView
    // call below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.home_screen_binding2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenBinding2 bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name whichever of the twelve IDs was not
    // found.
    int id;
    // Each lookup that returns null breaks to the throw after the block and skips the rest. For
    // example, if labelText and actionButton exist but clPromoContent does not, the message names
    // clPromoContent and expandableLayout onward are never searched.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.clPromoContent;
      LinearLayout clPromoContent = ViewBindings.findChildViewById(rootView, id);
      if (clPromoContent == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.ivPromoImage;
      AppCompatImageView ivPromoImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoImage == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.bNotification;
      MaterialButton bNotification = ViewBindings.findChildViewById(rootView, id);
      if (bNotification == null) {
        break missingId;
      }

      id = R.id.bOption;
      MaterialButton bOption = ViewBindings.findChildViewById(rootView, id);
      if (bOption == null) {
        break missingId;
      }

      id = R.id.bShowCode;
      MaterialButton bShowCode = ViewBindings.findChildViewById(rootView, id);
      if (bShowCode == null) {
        break missingId;
      }

      id = R.id.pbTop;
      ProgressBar pbTop = ViewBindings.findChildViewById(rootView, id);
      if (pbTop == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new HomeScreenBinding2((LinearLayout) rootView, labelText, actionButton,
          clPromoContent, expandableLayout, ivPromoImage, llContact, bNotification, bOption,
          bShowCode, pbTop, refreshLayout, scrollView);
    }
    // getResourceName gives the full resource name of the ID that failed, which makes the
    // NullPointerException message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
