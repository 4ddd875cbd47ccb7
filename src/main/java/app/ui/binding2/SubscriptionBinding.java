/*
 * Wraps a layout whose only bound view is its SubscriptionLayout root. bind checks for null, casts
 * the root and stores it in both fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldarel.wallet.common.widget.SubscriptionLayout;

public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  private final SubscriptionLayout rootLayout;

  @NonNull
  public final SubscriptionLayout layout;

  private SubscriptionBinding(@NonNull SubscriptionLayout rootLayout,
      @NonNull SubscriptionLayout layout) {
    this.rootLayout = rootLayout;
    this.layout = layout;
  }

  @Override
  @NonNull
  public SubscriptionLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SubscriptionLayout layout = (SubscriptionLayout) rootView;

    return new SubscriptionBinding((SubscriptionLayout) rootView, layout);
  }
}
