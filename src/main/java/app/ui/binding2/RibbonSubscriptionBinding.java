/*
 * Binds a ribbon layout whose ConstraintLayout root holds a RibbonVerticalBackground and an
 * AppCompatTextView. inflate builds the ribbon_subscription layout and hands its root to bind.
 * bind finds both children by id and throws a NullPointerException naming the first one missing;
 * otherwise it returns them as public final fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.subscription.RibbonVerticalBackground;

public final class RibbonSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RibbonVerticalBackground ribbonBackground;

  @NonNull
  public final AppCompatTextView ribbonText;

  private RibbonSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RibbonVerticalBackground ribbonBackground,
      @NonNull AppCompatTextView ribbonText) {
    this.rootView = rootView;
    this.ribbonBackground = ribbonBackground;
    this.ribbonText = ribbonText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RibbonSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so bind always gets the inflated root; attaching, when requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.ribbon_subscription, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibbonSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // If ribbon_background is missing, the break skips the ribbon_text lookup, and id still equals
    // R.id.ribbon_background for the message.
    missingId: {
      id = R.id.ribbon_background;
      RibbonVerticalBackground ribbonBackground = ViewBindings.findChildViewById(rootView, id);
      if (ribbonBackground == null) {
        break missingId;
      }

      id = R.id.ribbon_text;
      AppCompatTextView ribbonText = ViewBindings.findChildViewById(rootView, id);
      if (ribbonText == null) {
        break missingId;
      }

      return new RibbonSubscriptionBinding((ConstraintLayout) rootView, ribbonBackground,
          ribbonText);
    }
    // The numeric id is turned into its package:type/entry name so the exception says which view
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
