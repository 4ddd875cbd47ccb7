/*
 * Binds a layout whose LinearLayout root holds a single ListView. inflate delegates to bind, which
 * needs only the list_view child. If that child is absent, bind throws a NullPointerException
 * naming that ID instead of returning a binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class BottomSheetSelectPeriodGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ListView rather than a RecyclerView, so it is filled through a ListAdapter set by whoever
   * uses the binding.
   */
  @NonNull
  public final ListView listView;

  private BottomSheetSelectPeriodGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelectPeriodGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelectPeriodGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_select_period_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelectPeriodGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, the only ID that can be reported below is list_view.
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new BottomSheetSelectPeriodGroupBinding((LinearLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
