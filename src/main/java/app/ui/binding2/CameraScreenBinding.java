/*
 * Binds a camera screen laid out in a ConstraintLayout: a PreviewView, a CameraOverlayView, four
 * ImageViews, a FloatingActionButton, a nested ConstraintLayout panel and two Guidelines.
 * Instances come only from bind, which resolves each of the ten children by id and stops at the
 * first absent one with a NullPointerException naming it. The fields are final, so a binding stays
 * tied to the view tree it was built from, and a new tree needs a new call to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.wallet.R;
import com.eldarel.wallet.ui.common.CameraOverlayView;

public final class CameraScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView switchImage;

  @NonNull
  public final FloatingActionButton captureButton;

  @NonNull
  public final ImageView galleryImage;

  @NonNull
  public final CameraOverlayView overlayView;

  /**
   * Guidelines are invisible positioning helpers in ConstraintLayout, yet they are still looked up
   * here and are as required as the visible views.
   */
  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView helpImage;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final PreviewView previewView;

  private CameraScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImage,
      @NonNull ImageView switchImage, @NonNull FloatingActionButton captureButton,
      @NonNull ImageView galleryImage, @NonNull CameraOverlayView overlayView,
      @NonNull Guideline topGuideline, @NonNull Guideline bottomGuideline,
      @NonNull ImageView helpImage, @NonNull ConstraintLayout bottomPanel,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.switchImage = switchImage;
    this.captureButton = captureButton;
    this.galleryImage = galleryImage;
    this.overlayView = overlayView;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.helpImage = helpImage;
    this.bottomPanel = bottomPanel;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run from back_image through preview_view. For example, if both help_image and
    // preview_view are missing, the block breaks at help_image, and that is the id reported.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.switch_image;
      ImageView switchImage = ViewBindings.findChildViewById(rootView, id);
      if (switchImage == null) {
        break missingId;
      }

      id = R.id.capture_button;
      FloatingActionButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = R.id.gallery_image;
      ImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      // The typed assignment checks the class. A view of some other class under overlay_view
      // throws ClassCastException here instead of reaching the null check.
      CameraOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.help_image;
      ImageView helpImage = ViewBindings.findChildViewById(rootView, id);
      if (helpImage == null) {
        break missingId;
      }

      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout lets getRoot return the same object with its precise
      // type, so callers need no cast.
      return new CameraScreenBinding((ConstraintLayout) rootView, backImage, switchImage,
          captureButton, galleryImage, overlayView, topGuideline, bottomGuideline, helpImage,
          bottomPanel, previewView);
    }
    // Only reached through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
