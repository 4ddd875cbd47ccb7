/*
 * Binds the banner layout: bind finds bannerBackground, textEnd and textStart under the root, in
 * that order, and wraps them with the root LinearLayout, while inflate builds the layout first and
 * then binds it. A missing child stops the binding with a NullPointerException naming that child's
 * id, so the layout and these fields must stay in step.
 */
package databinding;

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

public final class BannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bannerBackground;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView textStart;

  private BannerBinding(@NonNull LinearLayout rootView, @NonNull View bannerBackground,
      @NonNull TextView textEnd, @NonNull TextView textStart) {
    this.rootView = rootView;
    this.bannerBackground = bannerBackground;
    this.textEnd = textEnd;
    this.textStart = textStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by the addView below, not by the inflater; attachToParent true
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view being sought.
    missingId: {
      id = R.id.bannerBackground;
      View bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      id = R.id.textEnd;
      TextView textEnd = ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.textStart;
      TextView textStart = ViewBindings.findChildViewById(rootView, id);
      if (textStart == null) {
        break missingId;
      }

      return new BannerBinding((LinearLayout) rootView, bannerBackground, textEnd, textStart);
    }
    // Example: if textEnd is absent, bannerBackground was already found, id holds R.id.textEnd,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
