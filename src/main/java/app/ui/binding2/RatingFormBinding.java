/*
 * Binds the rating form layout: a ScaleRatingBar plus four TextViews for the title, error, info
 * and rating label, all under a LinearLayout root. Instances are created only through bind,
 * reached directly or from either inflate overload. Every field is final, so one binding stays
 * tied to one inflated view tree.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class RatingFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScaleRatingBar ratingBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView lbInfo;

  @NonNull
  public final TextView ratingLabel;

  /**
   * The constructor is private, so the non-null guarantee on the fields rests on bind's checks; no
   * other path can create an instance with a missing view.
   */
  private RatingFormBinding(@NonNull LinearLayout rootView, @NonNull ScaleRatingBar ratingBar,
      @NonNull TextView title, @NonNull TextView tvError, @NonNull TextView lbInfo,
      @NonNull TextView ratingLabel) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.title = title;
    this.tvError = tvError;
    this.lbInfo = lbInfo;
    this.ratingLabel = ratingLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rating_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingFormBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in sequence. For a layout missing both tvError and ratingLabel, the block
    // breaks at tvError, the third check, and ratingLabel is never searched.
    missingId: {
      id = R.id.ratingBar;
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.lbInfo;
      TextView lbInfo = ViewBindings.findChildViewById(rootView, id);
      if (lbInfo == null) {
        break missingId;
      }

      id = R.id.ratingLabel;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      return new RatingFormBinding((LinearLayout) rootView, ratingBar, title, tvError, lbInfo,
          ratingLabel);
    }
    // id holds the ID that failed here, because each successful lookup overwrites it with the next
    // ID before any break can happen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
