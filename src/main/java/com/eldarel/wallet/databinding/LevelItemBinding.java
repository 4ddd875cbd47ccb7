/*
 * Turns the level_item layout into a binding with eight typed views: a container LinearLayout, two
 * text views, three image views and two views typed only as View. inflate builds the tree and
 * hands its root to bind, which finds all eight by ID in declaration order. The binding is
 * constructed only when none is missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class LevelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested under the root; it is a different object from rootView, which getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView levelName;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCrown;

  @NonNull
  public final AppCompatImageView ivLevel;

  /**
   * Typed as plain View, like type below, so callers can use only View methods, such as visibility
   * or background, without a cast.
   */
  @NonNull
  public final View isRead;

  @NonNull
  public final View type;

  @NonNull
  public final TextView message;

  private LevelItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView levelName, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivCrown, @NonNull AppCompatImageView ivLevel,
      @NonNull View isRead, @NonNull View type, @NonNull TextView message) {
    this.rootView = rootView;
    this.container = container;
    this.levelName = levelName;
    this.ivCheck = ivCheck;
    this.ivCrown = ivCrown;
    this.ivLevel = ivLevel;
    this.isRead = isRead;
    this.type = type;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this returns the level_item root itself; when attachToParent is true,
    // the root is added to parent on the next line instead.
    View root = inflater.inflate(R.layout.level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run container, levelName, ivCheck, ivCrown, ivLevel, isRead, type, message, and id
    // tracks the current one. With ivCrown absent, the error names ivCrown, and the last four are
    // never searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.levelName;
      TextView levelName = ViewBindings.findChildViewById(rootView, id);
      if (levelName == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivCrown;
      AppCompatImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.ivLevel;
      AppCompatImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.isRead;
      View isRead = ViewBindings.findChildViewById(rootView, id);
      if (isRead == null) {
        break missingId;
      }

      id = R.id.type;
      View type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new LevelItemBinding((LinearLayout) rootView, container, levelName, ivCheck, ivCrown,
          ivLevel, isRead, type, message);
    }
    // Converts the failed int ID to its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
