/*
 * Holds the radio form layout's info label, title and RadioGroup under a LinearLayout root. bind
 * resolves the three children in order and builds the binding only when all are present. The
 * inflate overloads only produce the view and route it through bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class RadioFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lbInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioGroup radioGroup;

  private RadioFormBinding(@NonNull LinearLayout rootView, @NonNull TextView lbInfo,
      @NonNull TextView title, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.lbInfo = lbInfo;
    this.title = title;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added as the last child of parent; when it is false,
   * the caller must add getRoot() itself.
   */
  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFormBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and read only after a break, so the message reports the exact
    // view that failed.
    missingId: {
      id = R.id.lbInfo;
      TextView lbInfo = ViewBindings.findChildViewById(rootView, id);
      if (lbInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      return new RadioFormBinding((LinearLayout) rootView, lbInfo, title, radioGroup);
    }
    // getResourceName turns the numeric ID into a string of the form package:id/name, so the
    // message shows the layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
