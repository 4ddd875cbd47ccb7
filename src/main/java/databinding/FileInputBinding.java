/*
 * Binds the file_input tree, whose root must be a ConstraintLayout, to twelve child views: two
 * LinearLayouts, a ConstraintLayout Group, five image views and four text views. inflate creates
 * the tree, optionally attaches it, and defers to bind, which searches beneath the root for each
 * ID in field order. The private constructor runs only when all twelve are found. The first absent
 * ID ends the search with a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FileInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clUpload;

  /**
   * A Group draws nothing itself. Changing its visibility applies to the views it references in
   * the layout, so showing or hiding it affects them together.
   */
  @NonNull
  public final Group gUpload;

  /**
   * Held as an image view, unlike clUpload and clContainer, which are LinearLayouts.
   */
  @NonNull
  public final AppCompatImageView clChangeImage;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final LinearLayout clContainer;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final AppCompatImageView ivUploadIcon;

  @NonNull
  public final TextView lbImage;

  @NonNull
  public final TextView lbInfo;

  @NonNull
  public final AppCompatImageView ivStatus;

  private FileInputBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout clUpload,
      @NonNull Group gUpload, @NonNull AppCompatImageView clChangeImage,
      @NonNull TextView tvFileName, @NonNull LinearLayout clContainer,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivBack,
      @NonNull TextView tvError, @NonNull AppCompatImageView ivUploadIcon,
      @NonNull TextView lbImage, @NonNull TextView lbInfo, @NonNull AppCompatImageView ivStatus) {
    this.rootView = rootView;
    this.clUpload = clUpload;
    this.gUpload = gUpload;
    this.clChangeImage = clChangeImage;
    this.tvFileName = tvFileName;
    this.clContainer = clContainer;
    this.ivImage = ivImage;
    this.ivBack = ivBack;
    this.tvError = tvError;
    this.ivUploadIcon = ivUploadIcon;
    this.lbImage = lbImage;
    this.lbInfo = lbInfo;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. With attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.file_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileInputBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run in order, and a break leaves id on the failing one. With both tvError and
    // ivStatus absent, only tvError is reported.
    missingId: {
      id = R.id.clUpload;
      LinearLayout clUpload = ViewBindings.findChildViewById(rootView, id);
      if (clUpload == null) {
        break missingId;
      }

      id = R.id.gUpload;
      // findChildViewById searches the views beneath the root, so a Group is found like any other
      // view as long as it carries this ID.
      Group gUpload = ViewBindings.findChildViewById(rootView, id);
      if (gUpload == null) {
        break missingId;
      }

      id = R.id.clChangeImage;
      AppCompatImageView clChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (clChangeImage == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.clContainer;
      LinearLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.ivUploadIcon;
      AppCompatImageView ivUploadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadIcon == null) {
        break missingId;
      }

      id = R.id.lbImage;
      TextView lbImage = ViewBindings.findChildViewById(rootView, id);
      if (lbImage == null) {
        break missingId;
      }

      id = R.id.lbInfo;
      TextView lbInfo = ViewBindings.findChildViewById(rootView, id);
      if (lbInfo == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException
      // even though every child is present.
      return new FileInputBinding((ConstraintLayout) rootView, clUpload, gUpload, clChangeImage,
          tvFileName, clContainer, ivImage, ivBack, tvError, ivUploadIcon, lbImage, lbInfo, ivStatus);
    }
    // The numeric ID becomes its package:type/name form, so the message identifies which layout
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
