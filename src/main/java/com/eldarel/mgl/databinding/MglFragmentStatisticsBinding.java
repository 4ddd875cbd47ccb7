/*
 * Binds the mgl_fragment_statistics layout, a LinearLayout root holding a text, an image, a
 * ViewPager2 with a TabLayout, a second LinearLayout and a ContentLoadingProgressBar. inflate
 * builds the tree from the layout resource and hands it to bind, which fills the six public
 * fields. No adapter is set and tabLayout is not connected to pager here; the binding only holds
 * references to views it found.
 */
package com.eldarel.mgl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.mgl.R;
import com.google.android.material.tabs.TabLayout;

public final class MglFragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * The binding keeps references to views it does not own, so holding it longer than the tree also
   * keeps those views alive.
   */
  private MglFragmentStatisticsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitleText, @NonNull AppCompatImageView avatarImage,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull LinearLayout tableLayout,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.avatarImage = avatarImage;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.tableLayout = tableLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MglFragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MglFragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below because inflate with attach true would return the parent,
    // not the new root, and bind needs the root itself.
    View root = inflater.inflate(R.layout.mgl_fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MglFragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Example of the failure path: if subtitleText and avatarImage are found but pager is not, id
    // holds R.id.pager when the block is left, and the message ends with a name of the form
    // package:id/pager.
    missingId: {
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      LinearLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new MglFragmentStatisticsBinding((LinearLayout) rootView, subtitleText, avatarImage,
          pager, tabLayout, tableLayout, progressBar);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
