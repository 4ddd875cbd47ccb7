/*
 * Binds a banner layout with a ConstraintLayout root holding fifteen child views, including a
 * MaterialButton, a CardView, a FloatingActionButton, a nested ConstraintLayout, a
 * FragmentContainerView, images, a ShimmerLayout and several texts. inflate builds the
 * shimmer_button layout and passes its root to bind. bind resolves all fifteen children by id in
 * one fixed order and returns them only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id not found. Callers reach the children through the
 * public final fields and the root through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ShimmerButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only way to get an instance is through bind, which supplies fifteen views it
   * has already checked for null.
   */
  private ShimmerButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull TextView titleText,
      @NonNull CardView cardView, @NonNull FloatingActionButton fab,
      @NonNull AppCompatImageView closeIcon, @NonNull ConstraintLayout bannerLayout,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView avatarImage,
      @NonNull ShimmerLayout shimmerLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
          @NonNull TextView tvAddress, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.cardView = cardView;
    this.fab = fab;
    this.closeIcon = closeIcon;
    this.bannerLayout = bannerLayout;
    this.fragmentContainer = fragmentContainer;
    this.avatarImage = avatarImage;
    this.shimmerLayout = shimmerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout parameters, while bind still receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.shimmer_button, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each of the fifteen lookups writes its id first. A break carries the id of the first missing
    // view to the message, and all lookups after it are skipped.
    missingId: {
      id = R.id.action_button;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Several field names differ from their ids (titleText uses banner_title_text, cardView uses
      // banner_card_view, avatarImage uses avatar). The layout ids, not the field names, must
      // match.
      id = R.id.banner_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.banner_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fab;
      // The inferred type is FloatingActionButton. A view with this id of another class fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.close_icon;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      // The lookup only finds the FragmentContainerView; which fragment it hosts is up to whoever
      // uses this binding.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.banner_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.banner_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.banner_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Unlike the three texts before it, this id has no banner_ prefix, so the layout must
      // declare it as fourth_text.
      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast last; a root that is not a ConstraintLayout raises ClassCastException
      // here, after all children are found.
      return new ShimmerButtonBinding((ConstraintLayout) rootView, actionButton, titleText, cardView,
          fab, closeIcon, bannerLayout, fragmentContainer, avatarImage, shimmerLayout, firstText,
          secondText, thirdText, fourthText,
              tvAddress, tvName);
    }
    // getResourceName converts the failing id into its full resource name; only the first missing
    // view appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
