/*
 * Holds direct references to the twelve required views of the fragment_locked layout, whose root
 * is a NestedScrollView. Callers get an instance from inflate, which creates the tree from that
 * layout and then binds it, or by calling bind on an existing tree. Both paths return only after
 * every id has been found. Each view is resolved once, so reading a field later needs no further
 * lookup.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentLockedBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * The Guideline is bound like any other child, so bind requires a view with the guideline id to
   * exist, just as it does for the visible widgets.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Looked up by the id iv_icon; it is the only field here whose id differs from its name.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSubDescription;

  @NonNull
  public final MaterialButton btnContactUs;

  /**
   * Private, so instances come only from bind, which passes non-null views in this exact order.
   */
  private FragmentLockedBinding(@NonNull NestedScrollView rootView, @NonNull TextView tvMessage,
      @NonNull TextView tvTimer, @NonNull AppCompatImageView ivClose, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
      @NonNull MaterialButton btnHelp, @NonNull AppCompatImageView ivImage,
      @NonNull TextView tvDescription, @NonNull TextView tvSubDescription,
      @NonNull MaterialButton btnContactUs) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvTimer = tvTimer;
    this.ivClose = ivClose;
    this.guideline = guideline;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnHelp = btnHelp;
    this.ivImage = ivImage;
    this.tvDescription = tvDescription;
    this.tvSubDescription = tvSubDescription;
    this.btnContactUs = btnContactUs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach return a detached root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false lets parent shape root's layout params. The
    // add happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup and breaks on null, so id names the first missing view.
    // For example, if tvMessage and tvTimer exist but ivClose does not, id is R.id.ivClose when
    // the block exits, and the nine later ids are never checked.
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSubDescription;
      TextView tvSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDescription == null) {
        break missingId;
      }

      id = R.id.btnContactUs;
      MaterialButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter order. Six arguments are TextViews
      // and three are AppCompatImageViews, so a swap among them would compile and bind the wrong
      // views. The cast requires a NestedScrollView root.
      return new FragmentLockedBinding((NestedScrollView) rootView, tvMessage, tvTimer, ivClose,
          guideline, ivIcon, tvTitle, tvSubtitle, btnHelp, ivImage, tvDescription, tvSubDescription,
          btnContactUs);
    }
    // The int id is resolved to its package-qualified name and appended to the message, so the
    // thrown NullPointerException names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
