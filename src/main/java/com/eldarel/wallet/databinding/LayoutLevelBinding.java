/*
 * Gives typed access to the sixteen views of the layout_level layout, whose root is a
 * ConstraintLayout rather than a LinearLayout. inflate builds the tree and passes its root to
 * bind, which searches for each ID in turn and calls the private constructor only after all
 * sixteen are found, so every public field is non-null. The set mixes scroll and list containers,
 * an image, four text views, three progress bars and two ConstraintLayout helpers, a Group and a
 * Guideline.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class LayoutLevelBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so getRoot() returns that type, and the cast in bind requires the
   * layout's root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView levelListScrollView;

  @NonNull
  public final LinearLayout llLevelList;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final LinearLayout llLevelProgress;

  @NonNull
  public final AppCompatImageView ivLevel;

  @NonNull
  public final TextView subtitleText;

  /**
   * A ConstraintLayout Group draws nothing itself; it sets visibility for the views it references
   * in XML, so toggling it can show or hide several widgets at once.
   */
  @NonNull
  public final Group groupRetention;

  @NonNull
  public final ProgressBar groupRetentionProgress;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final ProgressBar primaryProgress;

  /**
   * Declared as plain View, so bind accepts any widget carrying this ID.
   */
  @NonNull
  public final View max;

  @NonNull
  public final ProgressBar secondaryProgress;

  /**
   * A Guideline is an invisible positioning aid in ConstraintLayout; moving it, for example with
   * setGuidelinePercent, shifts every view constrained to it.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final LinearLayout secondSection;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView tvLevelInfoProgress;

  private LayoutLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView levelListScrollView, @NonNull LinearLayout llLevelList,
      @NonNull TextView tvLearnMore, @NonNull LinearLayout llLevelProgress,
      @NonNull AppCompatImageView ivLevel, @NonNull TextView subtitleText,
      @NonNull Group groupRetention, @NonNull ProgressBar groupRetentionProgress,
      @NonNull LinearLayout firstSection, @NonNull ProgressBar primaryProgress, @NonNull View max,
      @NonNull ProgressBar secondaryProgress, @NonNull Guideline topGuideline,
      @NonNull LinearLayout secondSection, @NonNull TextView dateText,
      @NonNull TextView tvLevelInfoProgress) {
    this.rootView = rootView;
    this.levelListScrollView = levelListScrollView;
    this.llLevelList = llLevelList;
    this.tvLearnMore = tvLearnMore;
    this.llLevelProgress = llLevelProgress;
    this.ivLevel = ivLevel;
    this.subtitleText = subtitleText;
    this.groupRetention = groupRetention;
    this.groupRetentionProgress = groupRetentionProgress;
    this.firstSection = firstSection;
    this.primaryProgress = primaryProgress;
    this.max = max;
    this.secondaryProgress = secondaryProgress;
    this.topGuideline = topGuideline;
    this.secondSection = secondSection;
    this.dateText = dateText;
    this.tvLevelInfoProgress = tvLevelInfoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation even when a parent is given; attaching there would
    // make this call return the parent instead of the ConstraintLayout root.
    View root = inflater.inflate(R.layout.layout_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLevelBinding bind(@NonNull View rootView) {
    int id;
    // With sixteen checks, the labeled block keeps one shared failure path. id is updated before
    // every search, so if the first fifteen succeed and tvLevelInfoProgress is absent, id ends as
    // R.id.tvLevelInfoProgress and the exception names it.
    missingId: {
      id = R.id.levelListScrollView;
      NestedScrollView levelListScrollView = ViewBindings.findChildViewById(rootView, id);
      if (levelListScrollView == null) {
        break missingId;
      }

      id = R.id.llLevelList;
      LinearLayout llLevelList = ViewBindings.findChildViewById(rootView, id);
      if (llLevelList == null) {
        break missingId;
      }

      id = R.id.tvLearnMore;
      TextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.llLevelProgress;
      LinearLayout llLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (llLevelProgress == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      AppCompatImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.groupRetention;
      Group groupRetention = ViewBindings.findChildViewById(rootView, id);
      if (groupRetention == null) {
        break missingId;
      }

      id = R.id.groupRetentionProgress;
      ProgressBar groupRetentionProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupRetentionProgress == null) {
        break missingId;
      }

      id = R.id.firstSection;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.primaryProgress;
      ProgressBar primaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgress == null) {
        break missingId;
      }

      id = R.id.max;
      View max = ViewBindings.findChildViewById(rootView, id);
      if (max == null) {
        break missingId;
      }

      id = R.id.secondaryProgress;
      ProgressBar secondaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgress == null) {
        break missingId;
      }

      // The layout ID is top_guideline with an underscore, unlike the camel-case field
      // topGuideline, so searching the XML for the field name will miss it.
      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.secondSection;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tvLevelInfoProgress;
      TextView tvLevelInfoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelInfoProgress == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; because several share a type, such as
      // the three ProgressBars, swapping two would still compile but bind the wrong view.
      return new LayoutLevelBinding((ConstraintLayout) rootView, levelListScrollView, llLevelList,
          tvLearnMore, llLevelProgress, ivLevel, subtitleText, groupRetention,
          groupRetentionProgress, firstSection, primaryProgress, max, secondaryProgress,
          topGuideline, secondSection, dateText, tvLevelInfoProgress);
    }
    // Only reached through a break; getResourceName renders the failed ID as package:type/entry,
    // so the message identifies the missing view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
