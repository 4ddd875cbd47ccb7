/*
 * Binds the mgl_fragment_item_detail layout to typed fields for an item detail screen: a caption,
 * back, primary and secondary buttons, an image pager with its indicator tabs, a reward area
 * holding a list, and a description area holding a WebView. A caller gets an instance from
 * inflate, or from bind on a root it already has. bind looks up the ten required views in a fixed
 * order and builds the binding only when all of them exist. Otherwise it throws, naming the first
 * missing id.
 */
package com.eldarel.mgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.mgl.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class MglFragmentItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TabLayout indicator;

  /**
   * The indicator and this image pager are separate fields, so the caller links them.
   */
  @NonNull
  public final ViewPager2 vpImages;

  @NonNull
  public final LinearLayout lytReward;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * lytDescription and wvDescription are separate fields, so a caller can hide the whole
   * description area or just set the WebView's content.
   */
  @NonNull
  public final LinearLayout lytDescription;

  @NonNull
  public final WebView wvDescription;

  private MglFragmentItemDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captionText, @NonNull MaterialButton backButton,
      @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
      @NonNull TabLayout indicator, @NonNull ViewPager2 vpImages, @NonNull LinearLayout lytReward,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout lytDescription,
      @NonNull WebView wvDescription) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.backButton = backButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.indicator = indicator;
    this.vpImages = vpImages;
    this.lytReward = lytReward;
    this.recyclerView = recyclerView;
    this.lytDescription = lytDescription;
    this.wvDescription = wvDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MglFragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MglFragmentItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is attached on the next lines when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mgl_fragment_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MglFragmentItemDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break from any check leaves id holding the failing
    // id. A view of the wrong class under an id throws a ClassCastException at its assignment
    // instead of reaching that error.
    missingId: {
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.vpImages;
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      id = R.id.lytReward;
      LinearLayout lytReward = ViewBindings.findChildViewById(rootView, id);
      if (lytReward == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lytDescription;
      LinearLayout lytDescription = ViewBindings.findChildViewById(rootView, id);
      if (lytDescription == null) {
        break missingId;
      }

      id = R.id.wvDescription;
      WebView wvDescription = ViewBindings.findChildViewById(rootView, id);
      if (wvDescription == null) {
        break missingId;
      }

      // Runs only when all ten lookups have found a view. The cast throws a ClassCastException
      // unless the root is a LinearLayout.
      return new MglFragmentItemDetailBinding((LinearLayout) rootView, captionText, backButton,
          primaryButton, secondaryButton, indicator, vpImages, lytReward, recyclerView,
          lytDescription, wvDescription);
    }
    // Only the first missing id in lookup order is reported. A layout lacking both captionText and
    // wvDescription reports captionText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
