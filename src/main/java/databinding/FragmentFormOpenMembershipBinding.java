/*
 * Binds the fragment_form_open_membership tree: a LinearLayout root with a RecyclerView list, a
 * submit MaterialButton and a terms text view. inflate builds and optionally attaches the tree
 * before calling bind. bind finds the three views by ID and throws a NullPointerException naming
 * the first it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentFormOpenMembershipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only holds the RecyclerView. It shows nothing until the caller sets a layout
   * manager and an adapter.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final MaterialButton btSubmit;

  @NonNull
  public final TextView tvTermsAndPrivacy;

  private FragmentFormOpenMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemList, @NonNull MaterialButton btSubmit,
      @NonNull TextView tvTermsAndPrivacy) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.btSubmit = btSubmit;
    this.tvTermsAndPrivacy = tvTermsAndPrivacy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFormOpenMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFormOpenMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives layout parameters without attaching. attachToParent true
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_form_open_membership, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormOpenMembershipBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order itemList, btSubmit, tvTermsAndPrivacy. A missing itemList is
    // reported without looking for the other two.
    missingId: {
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      MaterialButton btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.tvTermsAndPrivacy;
      TextView tvTermsAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndPrivacy == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentFormOpenMembershipBinding((LinearLayout) rootView, itemList, btSubmit,
          tvTermsAndPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
