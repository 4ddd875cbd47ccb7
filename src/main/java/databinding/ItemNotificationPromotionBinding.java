/*
 * Wraps the item_notification_promotion layout and exposes its LinearLayout root and the single
 * button btCta. Both inflate paths end in bind, which needs exactly one lookup to succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class ItemNotificationPromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btCta;

  private ItemNotificationPromotionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btCta) {
    this.rootView = rootView;
    this.btCta = btCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and is added by hand only when attachToParent is true, so
    // passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_notification_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationPromotionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, id can only hold R.id.btCta when the block is left early, so the
      // exception always names that button.
      id = R.id.btCta;
      MaterialButton btCta = ViewBindings.findChildViewById(rootView, id);
      if (btCta == null) {
        break missingId;
      }

      return new ItemNotificationPromotionBinding((LinearLayout) rootView, btCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
