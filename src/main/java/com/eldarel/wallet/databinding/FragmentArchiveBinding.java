/*
 * Binds the fragment_archive layout: a LinearLayout root holding a ViewPager2, a TabLayout, a
 * Toolbar, three image views, an inner LinearLayout and a subtitle text view. inflate creates the
 * tree from the resource and passes it to bind. bind locates the eight children in declaration
 * order and builds the binding only when every one is present. getRoot returns the root for
 * display or attachment, and the other views are reached through the public final fields.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.wallet.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentArchiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Filled from the id search_image. The field name differs, so error messages and layout edits
   * use search_image.
   */
  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final AppCompatImageView logoImage;

  /**
   * Filled from the id menu_image, the same way searchImage uses search_image.
   */
  @NonNull
  public final AppCompatImageView menuImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout lytSelection;

  @NonNull
  public final TextView subtitleText;

  private FragmentArchiveBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabLayout, @NonNull AppCompatImageView searchImage,
      @NonNull AppCompatImageView logoImage, @NonNull AppCompatImageView menuImage,
      @NonNull Toolbar toolbar, @NonNull LinearLayout lytSelection,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.searchImage = searchImage;
    this.logoImage = logoImage;
    this.menuImage = menuImage;
    this.toolbar = toolbar;
    this.lytSelection = lytSelection;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so its layout parameters fit parent. addView below attaches it
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_archive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchiveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the eight searches, so a break leaves the first missing one. For
    // example, with no toolbar the message names R.id.toolbar, and lytSelection and subtitleText
    // are skipped.
    missingId: {
      id = R.id.viewPager;
      // The found view is cast to the declared type on the left. A view with this id of another
      // class throws ClassCastException here, not the missing-view exception.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.menu_image;
      AppCompatImageView menuImage = ViewBindings.findChildViewById(rootView, id);
      if (menuImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.lytSelection;
      LinearLayout lytSelection = ViewBindings.findChildViewById(rootView, id);
      if (lytSelection == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new FragmentArchiveBinding((LinearLayout) rootView, viewPager, tabLayout, searchImage,
          logoImage, menuImage, toolbar, lytSelection, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
