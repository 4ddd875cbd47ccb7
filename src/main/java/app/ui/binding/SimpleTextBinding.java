/*
 * Wraps a layout that is a single TextView, so there are no child lookups. inflate creates it from
 * R.layout.simple_text_base, and bind casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout root is itself the only view, so rootView, utilityText and textView are one TextView.
 */
public final class SimpleTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView utilityText;

  @NonNull
  public final TextView textView;

  private SimpleTextBinding(@NonNull TextView rootView, @NonNull TextView utilityText,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.utilityText = utilityText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the TextView itself rather than parent, and bind's cast needs
    // that view.
    View root = inflater.inflate(R.layout.simple_text_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView rootView_ = (TextView) rootView;
    return new SimpleTextBinding(rootView_, rootView_, rootView_);
  }
}
