/*
 * Wraps a LinearLayout-rooted layout that holds two form select widgets. inflate builds the view
 * tree and hands its root to bind. bind resolves both children and throws a NullPointerException
 * naming the first one whose lookup returns null.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.common.widget.FormSelectView;

public final class FormSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormSelectView formSelect;

  @NonNull
  public final FormSelectView vSelect;

  private FormSelectBinding(@NonNull LinearLayout rootView, @NonNull FormSelectView formSelect,
          @NonNull FormSelectView vSelect) {
    this.rootView = rootView;
    this.formSelect = formSelect;
    this.vSelect = vSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root, which bind
    // requires; attaching, when asked for, happens explicitly on the next lines.
    View root = inflater.inflate(2131559102, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131364789;
      FormSelectView formSelect = ViewBindings.findChildViewById(rootView, id);
      if (formSelect == null) {
        break missingId;
      }

      // This id is taken from the R class instead of a literal; the failure path behaves the same
      // because id is assigned before the lookup.
      id = R.id.vSelect;
      FormSelectView vSelect = ViewBindings.findChildViewById(rootView, id);
      if (vSelect == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new FormSelectBinding((LinearLayout) rootView, formSelect,
              vSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
