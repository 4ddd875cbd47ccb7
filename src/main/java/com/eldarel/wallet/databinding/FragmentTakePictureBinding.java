/*
 * Binds fragment_take_picture to six final fields: a LinearLayout root with a flash button, two
 * image views, continue and capture buttons and a CameraX PreviewView. Both inflate overloads end
 * in bind. bind looks the views up in declaration order and either returns a complete binding or
 * throws naming the first missing id.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTakePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton bFlash;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final MaterialButton bContinue;

  @NonNull
  public final MaterialButton bTakePicture;

  /**
   * Looked up by R.id.preview_view; the field name differs from the id, so searches for this view
   * in the layout must use preview_view.
   */
  @NonNull
  public final PreviewView previewView;

  /**
   * ivPreview and backImage are both AppCompatImageViews, and bContinue and bTakePicture are both
   * MaterialButtons, so the argument order in bind must match this parameter order or fields bind
   * to the wrong views without a compile error.
   */
  private FragmentTakePictureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton bFlash, @NonNull AppCompatImageView ivPreview,
      @NonNull AppCompatImageView backImage, @NonNull MaterialButton bContinue,
      @NonNull MaterialButton bTakePicture, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.bFlash = bFlash;
    this.ivPreview = ivPreview;
    this.backImage = backImage;
    this.bContinue = bContinue;
    this.bTakePicture = bTakePicture;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params without attaching it; attaching is left
    // to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_take_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTakePictureBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set; for example, if everything but the
    // preview is present, five lookups succeed, the sixth breaks, and the message names
    // R.id.preview_view.
    missingId: {
      id = R.id.bFlash;
      AppCompatImageButton bFlash = ViewBindings.findChildViewById(rootView, id);
      if (bFlash == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.backImage;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.bContinue;
      MaterialButton bContinue = ViewBindings.findChildViewById(rootView, id);
      if (bContinue == null) {
        break missingId;
      }

      id = R.id.bTakePicture;
      MaterialButton bTakePicture = ViewBindings.findChildViewById(rootView, id);
      if (bTakePicture == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The cast means the layout's top element must be a LinearLayout.
      return new FragmentTakePictureBinding((LinearLayout) rootView, bFlash, ivPreview, backImage,
          bContinue, bTakePicture, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
