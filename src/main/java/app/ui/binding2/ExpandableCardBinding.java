/*
 * Binds the views of an expandable card layout whose root is a ConstraintLayout. There are two
 * entry points: inflate builds the view hierarchy from the expandable_card layout and then
 * delegates to bind, while bind works on a hierarchy that already exists. bind resolves twenty
 * required descendants by ID and hands them with the root to the private constructor, so a
 * returned binding has every field set and non-null. Several fields have names unlike their IDs,
 * which matters when matching code to the layout file.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.wallet.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Resolved from the card ID.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ExpandableLayout expandableLayout;

  /**
   * Resolved from the fabPrimary ID.
   */
  @NonNull
  public final FloatingActionButton addButton;

  /**
   * Resolved from the fabSecondary ID.
   */
  @NonNull
  public final FloatingActionButton closeButton;

  /**
   * Resolved from the toggleImageView ID.
   */
  @NonNull
  public final AppCompatImageView iconImageView;

  /**
   * Resolved from the header_layout ID; this is a different view from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Resolved from the nav_host_container ID.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView avatarView;

  /**
   * Resolved from the shimmer_layout ID.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView pinpoint;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  /**
   * Arguments are positional and many share the type TextView, so swapping two of them still
   * compiles. Keep this order in step with the constructor call at the end of bind.
   */
  private ExpandableCardBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MaterialButton actionButton, @NonNull CardView cardView,
      @NonNull ExpandableLayout expandableLayout, @NonNull FloatingActionButton addButton,
      @NonNull FloatingActionButton closeButton, @NonNull AppCompatImageView iconImageView,
      @NonNull ConstraintLayout contentLayout, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView avatarView, @NonNull ShimmerLayout shimmerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView detailText, @NonNull TextView footerText,
          @NonNull MaterialButton confirmButton, @NonNull TextView pinpoint,
          @NonNull TextView tvAddress, @NonNull TextView tvMessage, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.expandableLayout = expandableLayout;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.iconImageView = iconImageView;
    this.contentLayout = contentLayout;
    this.fragmentContainer = fragmentContainer;
    this.avatarView = avatarView;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.confirmButton = confirmButton;
    this.pinpoint = pinpoint;
    this.tvAddress = tvAddress;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the binding for the newly inflated root, whether or not it was attached.
   */
  @NonNull
  public static ExpandableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. A
    // parent, when given, is still used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.expandable_card, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the ID that was
    // not found.
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.expandableLayout;
      ExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.fabPrimary;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.fabSecondary;
      FloatingActionButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.toggleImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.nav_host_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.pinpoint;
      TextView pinpoint = ViewBindings.findChildViewById(rootView, id);
      if (pinpoint == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order.
      return new ExpandableCardBinding((ConstraintLayout) rootView, actionButton, cardView,
          expandableLayout, addButton, closeButton, iconImageView, contentLayout, fragmentContainer,
          avatarView, shimmerLayout, titleText, subtitleText, priceText, detailText, footerText,
              confirmButton, pinpoint, tvAddress, tvMessage, tvName);
    }
    // Converts the failed numeric ID into its resource name. For example, if tvName is the only
    // absent view, all nineteen earlier lookups succeed and the message ends with tvName's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
