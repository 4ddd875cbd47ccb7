/*
 * Wraps the option picker layout and exposes its title, close area, reset button, search field and
 * list as typed fields on a LinearLayout root. Callers inflate through either inflate overload or
 * pass an existing view to bind. bind resolves five children in a fixed order and stops at the
 * first one that is absent, so a constructed instance holds every view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class OptionPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout close;

  @NonNull
  public final MaterialButton bReset;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView list;

  private OptionPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout close, @NonNull MaterialButton bReset, @NonNull EditText etSearch,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.title = title;
    this.close = close;
    this.bReset = bReset;
    this.etSearch = etSearch;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes of the XML root are not turned into layout params until
   * some container attaches the view.
   */
  @NonNull
  public static OptionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.option_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionPickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so if both title and list are missing the exception names title,
    // the first one checked.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.close;
      // close is fetched as a LinearLayout, so the view with this ID must be a LinearLayout or a
      // subclass; any other type makes the assignment fail with a ClassCastException.
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.bReset;
      MaterialButton bReset = ViewBindings.findChildViewById(rootView, id);
      if (bReset == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root type makes
      // bind throw a ClassCastException.
      return new OptionPickerBinding((LinearLayout) rootView, title, close, bReset, etSearch, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
