/*
 * Wraps a layout whose root view is itself a BirthdayInputTextView, and exposes that one view both
 * through getRoot and as birthdayInput. inflate creates the view and hands it to bind; a view that
 * already exists can go straight to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldarel.wallet.common.widget.BirthdayInputTextView;

public final class BirthdayInputBinding2 implements ViewBinding {
  @NonNull
  private final BirthdayInputTextView rootView;

  @NonNull
  public final BirthdayInputTextView birthdayInput;

  private BirthdayInputBinding2(@NonNull BirthdayInputTextView rootView,
      @NonNull BirthdayInputTextView birthdayInput) {
    this.rootView = rootView;
    this.birthdayInput = birthdayInput;
  }

  @Override
  @NonNull
  public BirthdayInputTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayInputBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559095, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayInputBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast to BirthdayInputTextView, so a root of any other type throws
    // ClassCastException. Both fields then hold the same object.
    BirthdayInputTextView birthdayInput = (BirthdayInputTextView) rootView;

    return new BirthdayInputBinding2((BirthdayInputTextView) rootView, birthdayInput);
  }
}
