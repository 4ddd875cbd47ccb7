/*
 * Wraps the egift_view layout: a LinearLayout root containing a RecyclerView, a brand image and
 * two text views. Callers inflate through this class or bind an existing tree. bind looks up the
 * four children in order and builds the holder only when every one of them exists. The holder sets
 * no adapter, layout manager or content on any view, so that setup is left to the code that uses
 * it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class EgiftViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView imgBrand;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  private EgiftViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView imgBrand, @NonNull TextView titleText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.imgBrand = imgBrand;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent used for layout params. Attachment happens only through
    // addView, so passing true with a null parent throws.
    View root = inflater.inflate(R.layout.egift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgiftViewBinding bind(@NonNull View rootView) {
    int id;
    // recyclerView is checked first. If it is absent, the message names recyclerView even when
    // other children are absent too.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.imgBrand;
      AppCompatImageView imgBrand = ViewBindings.findChildViewById(rootView, id);
      if (imgBrand == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new EgiftViewBinding((LinearLayout) rootView, recyclerView, imgBrand, titleText,
          countText);
    }
    // Only a failed lookup reaches this point. The resource name of id becomes the suffix of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
