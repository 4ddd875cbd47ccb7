/*
 * Binds a LinearLayout whose subtree holds a HeaderSubscriptionInfo view under R.id.info_header.
 * bind returns the binding when that view is found and otherwise throws naming the id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.HeaderSubscriptionInfo;

public final class SubscriptionInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HeaderSubscriptionInfo infoHeader;

  private SubscriptionInfoBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderSubscriptionInfo infoHeader) {
    this.rootView = rootView;
    this.infoHeader = infoHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    missingId: {
      // This is the single lookup, so any failure message names R.id.info_header.
      id = R.id.info_header;
      HeaderSubscriptionInfo infoHeader = ViewBindings.findChildViewById(rootView, id);
      if (infoHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SubscriptionInfoBinding((LinearLayout) rootView, infoHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
