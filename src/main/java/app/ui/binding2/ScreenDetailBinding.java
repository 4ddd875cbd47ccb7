/*
 * Gives typed access to the screen_detail layout. Its root is a ConstraintLayout holding buttons,
 * nested layouts, image views, two recycler views, two web views and many text views. inflate
 * builds the layout, attaches it when asked, and hands the root to bind. bind looks up all
 * twenty-seven child views by id in the order the fields are declared and passes them with the
 * root to the private constructor. The first absent id ends the lookups with a
 * NullPointerException that names it, so a partially filled binding is never returned.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ScreenDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * headerLayout and contentLayout are nested ConstraintLayouts found by id, separate from the
   * root.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The image fields map to ids detail_image_one to detail_image_three, not image_one and the
   * like, so search by those ids when editing the layout.
   */
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageButton closeButton;

  /**
   * recyclerView and rvStore are two separate RecyclerViews under different ids. This class sets
   * no adapter on either.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  /**
   * webView and wvDescription are two distinct WebViews looked up under different ids.
   */
  @NonNull
  public final WebView webView;

  /**
   * clApproval and clPending must be LinearLayouts in the layout, since bind assigns them to
   * LinearLayout locals.
   */
  @NonNull
  public final LinearLayout clApproval;

  @NonNull
  public final LinearLayout clPending;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivSeeAllStore;

  @NonNull
  public final RecyclerView rvStore;

  @NonNull
  public final TextView tvLabelDescription;

  @NonNull
  public final TextView tvSeeAll;

  @NonNull
  public final TextView tvStoreLabel;

  @NonNull
  public final WebView wvDescription;

  /**
   * All twenty-eight arguments are positional, and eight TextViews sit in a row. Any reordering in
   * bind still compiles but assigns views to the wrong fields.
   */
  private ScreenDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageButton closeButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour, @NonNull TextView textFive, @NonNull TextView textSix,
      @NonNull TextView textSeven, @NonNull TextView textEight, @NonNull WebView webView,
          @NonNull LinearLayout clApproval, @NonNull LinearLayout clPending,
          @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivSeeAllStore,
          @NonNull RecyclerView rvStore, @NonNull TextView tvLabelDescription,
          @NonNull TextView tvSeeAll, @NonNull TextView tvStoreLabel,
          @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.webView = webView;
    this.clApproval = clApproval;
    this.clPending = clPending;
    this.ivLogo = ivLogo;
    this.ivSeeAllStore = ivSeeAllStore;
    this.rvStore = rvStore;
    this.tvLabelDescription = tvLabelDescription;
    this.tvSeeAll = tvSeeAll;
    this.tvStoreLabel = tvStoreLabel;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.screen_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Lookups run in field order. If primary_button is found but secondary_button is not, id is
      // R.id.secondary_button when the block exits and the error names it.
      id = R.id.primary_button;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detail_image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.detail_image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.detail_image_three;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_eight;
      TextView textEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.clApproval;
      // From here no cast is written. findChildViewById is generic and takes its type from the
      // local variable, so a view of the wrong class still fails here with a ClassCastException.
      LinearLayout clApproval = ViewBindings.findChildViewById(rootView, id);
      if (clApproval == null) {
        break missingId;
      }

      id = R.id.clPending;
      LinearLayout clPending = ViewBindings.findChildViewById(rootView, id);
      if (clPending == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSeeAllStore;
      AppCompatImageView ivSeeAllStore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeAllStore == null) {
        break missingId;
      }

      id = R.id.rvStore;
      RecyclerView rvStore = ViewBindings.findChildViewById(rootView, id);
      if (rvStore == null) {
        break missingId;
      }

      id = R.id.tvLabelDescription;
      TextView tvLabelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDescription == null) {
        break missingId;
      }

      id = R.id.tvSeeAll;
      TextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvStoreLabel;
      TextView tvStoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreLabel == null) {
        break missingId;
      }

      // Last of the twenty-seven lookups. A missing wvDescription is reported only after every
      // earlier view was found.
      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and passed with the twenty-seven found views. The
      // argument order must follow the constructor.
      return new ScreenDetailBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          headerLayout, contentLayout, imageOne, imageTwo, imageThree, closeButton, recyclerView,
          textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, webView,
              clApproval, clPending, ivLogo, ivSeeAllStore, rvStore, tvLabelDescription, tvSeeAll,
              tvStoreLabel, wvDescription);
    }
    // getResourceName maps the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
