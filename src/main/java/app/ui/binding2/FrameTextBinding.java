/*
 * Binds the item_frame_text layout, a LinearLayout root holding three required TextViews. inflate
 * creates the tree and passes its root to bind, which finds each TextView by ID and fails on the
 * first one that is missing.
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

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView titleText;

  private FrameTextBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText,
      @NonNull TextView footerText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the explicit
    // addView call.
    View root = inflater.inflate(R.layout.item_frame_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order subtitleText, footerText, titleText decides which ID the error names when
    // more than one is absent. If only titleText is missing, the first two succeed and the message
    // names titleText.
    missingId: {
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three TextViews are known to be non-null here, which keeps the @NonNull promise on
      // each field.
      return new FrameTextBinding((LinearLayout) rootView, subtitleText, footerText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
