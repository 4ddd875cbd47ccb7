/*
 * Gives typed access to the fragment_redeem_cashier_info layout, whose root is a NestedScrollView
 * holding an AppCompatImageView, two LinearLayout panels and six TextViews named labelText1 to
 * labelText6. inflate builds the view tree and passes its root to bind; bind resolves each child
 * by id and returns a populated instance or throws on the first missing one. The fields are final
 * and set once, so a binding always refers to the one view tree it was built from.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentRedeemCashierInfoBinding implements ViewBinding {
  /**
   * Root of the layout, typed as NestedScrollView because bind casts the given view to that class.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView labelText6;

  @NonNull
  public final TextView labelText4;

  /**
   * Only bind calls this, after confirming that none of the ten arguments is null.
   */
  private FragmentRedeemCashierInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView logoImage, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull TextView labelText3, @NonNull TextView labelText2,
      @NonNull TextView labelText5, @NonNull TextView labelText1, @NonNull TextView labelText6,
      @NonNull TextView labelText4) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.labelText3 = labelText3;
    this.labelText2 = labelText2;
    this.labelText5 = labelText5;
    this.labelText1 = labelText1;
    this.labelText6 = labelText6;
    this.labelText4 = labelText4;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attaching; the root's layout params are then not
   * taken from any parent.
   */
  @NonNull
  public static FragmentRedeemCashierInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemCashierInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root rather than parent,
    // which bind needs; parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.fragment_redeem_cashier_info, parent, false);
    // A true flag with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemCashierInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order 3, 2, 5, 1, 6, 4 for the label TextViews, not in numeric order, so
    // if both labelText1 and labelText2 were absent the error would name labelText2, the one
    // checked first.
    missingId: {
      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.labelText3;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = R.id.labelText2;
      TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
      if (labelText2 == null) {
        break missingId;
      }

      id = R.id.labelText5;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      id = R.id.labelText1;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = R.id.labelText6;
      TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
      if (labelText6 == null) {
        break missingId;
      }

      id = R.id.labelText4;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a NestedScrollView, even if every
      // child was found.
      return new FragmentRedeemCashierInfoBinding((NestedScrollView) rootView, logoImage, leftPanel,
          rightPanel, labelText3, labelText2, labelText5, labelText1, labelText6, labelText4);
    }
    // Resolves the id left by the failed lookup into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
