/*
 * Holds typed references to a LinearLayout root and its button and two text views, so callers
 * reach them without their own id lookups. bind is the only way to build one: it finds each child
 * by id under the given root and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.eldarel.wallet.R;

public final class ActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descOne;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatTextView titleOne;

  private ActionBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView descOne,
      @NonNull MaterialButton submitButton, @NonNull AppCompatTextView titleOne) {
    this.rootView = rootView;
    this.descOne = descOne;
    this.submitButton = submitButton;
    this.titleOne = titleOne;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so after a break id still names the absent
    // view; if submitButton is found but descOne is not, the message names descOne. titleOne is
    // filled from the view with id title_view.
    missingId: {
      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.descOne;
      AppCompatTextView descOne = ViewBindings.findChildViewById(rootView, id);
      if (descOne == null) {
        break missingId;
      }

      id = R.id.title_view;
      AppCompatTextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      return new ActionBinding((LinearLayout) rootView, descOne, submitButton, titleOne);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
