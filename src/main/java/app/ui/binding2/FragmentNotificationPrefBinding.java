/*
 * Binds the fragment_notification_pref layout: a LinearLayout root with three Material ChipGroups
 * and a description text view. The inflate overloads create the tree and pass it to bind. bind
 * checks each child and throws, naming the first ID it cannot find. Chips inside the groups are
 * not looked up or stored, so code that needs them must read them from the group views.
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
import com.google.android.material.chip.ChipGroup;

public final class FragmentNotificationPrefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ChipGroup fields are resolved the same way. None of the holder's code selects, adds
   * or reads chips.
   */
  @NonNull
  public final ChipGroup chipGroupMemberships;

  @NonNull
  public final ChipGroup chipGroupAnnouncements;

  @NonNull
  public final ChipGroup chipGroupPromotions;

  @NonNull
  public final TextView textDescription;

  private FragmentNotificationPrefBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroupMemberships, @NonNull ChipGroup chipGroupAnnouncements,
      @NonNull ChipGroup chipGroupPromotions, @NonNull TextView textDescription) {
    this.rootView = rootView;
    this.chipGroupMemberships = chipGroupMemberships;
    this.chipGroupAnnouncements = chipGroupAnnouncements;
    this.chipGroupPromotions = chipGroupPromotions;
    this.textDescription = textDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationPrefBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the root detached while still using parent for layout params. The root is
    // attached only through addView when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notification_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPrefBinding bind(@NonNull View rootView) {
    int id;
    // Order is memberships, announcements, promotions, description. For example, if only the
    // promotions group is absent, the first two lookups succeed and the message names
    // chipGroupPromotions.
    missingId: {
      id = R.id.chipGroupMemberships;
      ChipGroup chipGroupMemberships = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupMemberships == null) {
        break missingId;
      }

      id = R.id.chipGroupAnnouncements;
      ChipGroup chipGroupAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupAnnouncements == null) {
        break missingId;
      }

      id = R.id.chipGroupPromotions;
      ChipGroup chipGroupPromotions = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupPromotions == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Constructor arguments follow the parameter order. The root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new FragmentNotificationPrefBinding((LinearLayout) rootView, chipGroupMemberships,
          chipGroupAnnouncements, chipGroupPromotions, textDescription);
    }
    // id still holds the ID of the lookup that returned null. Its resource name becomes part of
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
