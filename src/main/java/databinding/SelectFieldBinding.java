/*
 * Wraps the select_field layout, whose root is a LinearLayout, and hands out its one
 * FormSelectView child. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds the child by id and throws when it is absent, so a binding object always holds a
 * non-null view.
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
import com.eldarel.wallet.common.widget.FormSelectView;

public final class SelectFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormSelectView selectView;

  private SelectFieldBinding(@NonNull LinearLayout rootView, @NonNull FormSelectView selectView) {
    this.rootView = rootView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with attachToParent false gives the root the parent's
    // layout params without adding it. The addView below then does the adding, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.select_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectView;
      FormSelectView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SelectFieldBinding((LinearLayout) rootView, selectView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
