/*
 * Gives typed access to a FrameLayout-rooted layout containing a button, three image views, six
 * text views and a shimmer container. bind resolves twelve required descendants by ID, uses the
 * root itself as the frameLayout field, and hands everything to the private constructor, so a
 * returned binding never holds a null field. The lookup order decides which absent view is named
 * in the error.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class ShimmerButtonBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  /**
   * Resolved from the main_layout ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The same object as the root returned by getRoot; bind does not look it up as a child.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Resolved from the loading_shimmer ID.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  /**
   * Arguments are positional: three are AppCompatImageView and six are AppCompatTextView, so
   * swapping two of the same type still compiles. Keep this order aligned with the call at the end
   * of bind.
   */
  private ShimmerButtonBinding2(@NonNull FrameLayout rootLayout, @NonNull MaterialButton button,
      @NonNull AppCompatImageView imageView1, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout frameLayout, @NonNull ShimmerLayout shimmerLayout,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6) {
    this.rootLayout = rootLayout;
    this.button = button;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.shimmerLayout = shimmerLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShimmerButtonBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Breaking out of this block skips the return, and id still holds the ID that failed.
    missingId: {
      id = R.id.primaryButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // This cast sits in the middle of the lookup sequence. It does not search descendants, so it
      // can never take the missing-view path.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.loading_shimmer;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      AppCompatTextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      return new ShimmerButtonBinding2((FrameLayout) rootView, button, imageView1, imageView2,
          imageView3, contentLayout, frameLayout, shimmerLayout, textView1, textView2, textView3,
          textView4, textView5, textView6);
    }
    // Builds the message from the first absent ID in lookup order. For example, if textView1 to
    // textView3 were found but textView4 was not, the message names textView4's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
