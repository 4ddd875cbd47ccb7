/*
 * Binds a layout with a LinearLayout root to three EditTexts plus two TextViews. inflate delegates
 * to bind, which finds the five children in field order and passes them to the private
 * constructor, so a returned binding never has a null field. No validation or parsing of the
 * entered values happens here; the binding only holds the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class BirthdayInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Day, month and year are separate EditText fields, each looked up under its own ID, so the
   * binding does not combine them into one value.
   */
  @NonNull
  public final EditText etDay;

  @NonNull
  public final EditText etMonth;

  @NonNull
  public final EditText etYear;

  /**
   * Looked up like any other required view, so the layout must contain tvError even when it shows
   * nothing.
   */
  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLabel;

  private BirthdayInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etDay,
      @NonNull EditText etMonth, @NonNull EditText etYear, @NonNull TextView tvError,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etDay = etDay;
    this.etMonth = etMonth;
    this.etYear = etYear;
    this.tvError = tvError;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdayInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, addView below
    // attaches the root, and parent must not be null.
    View root = inflater.inflate(R.layout.birthday_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets which ID is reported. If both etMonth and tvError are absent, id is
    // R.id.etMonth when the break happens, so only that one appears in the exception.
    missingId: {
      id = R.id.etDay;
      EditText etDay = ViewBindings.findChildViewById(rootView, id);
      if (etDay == null) {
        break missingId;
      }

      id = R.id.etMonth;
      EditText etMonth = ViewBindings.findChildViewById(rootView, id);
      if (etMonth == null) {
        break missingId;
      }

      id = R.id.etYear;
      EditText etYear = ViewBindings.findChildViewById(rootView, id);
      if (etYear == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new BirthdayInputBinding((LinearLayout) rootView, etDay, etMonth, etYear, tvError,
          tvLabel);
    }
    // Converts the stored numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
