/*
 * Binds the item_search_action layout, whose LinearLayout root contains one section with id
 * layoutAction. bind does not keep that section as a raw view. It wraps it in a ContainerBinding,
 * so callers reach the section's inner views through the layoutAction field.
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

import app.ui.binding2.ContainerBinding;
import com.eldarel.wallet.R;

public final class ItemSearchActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContainerBinding layoutAction;

  private ItemSearchActionBinding(@NonNull LinearLayout rootView,
      @NonNull ContainerBinding layoutAction) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutAction;
      // The lookup is typed as a plain View because the child is not stored directly. It only
      // serves as the root passed to ContainerBinding.bind.
      View layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }
      // This nested bind runs after the null check, so it never receives null. Any failure raised
      // inside it comes from ContainerBinding, not from this class's missing-view message.
      ContainerBinding binding_layoutAction = ContainerBinding.bind(layoutAction);

      return new ItemSearchActionBinding((LinearLayout) rootView, binding_layoutAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
