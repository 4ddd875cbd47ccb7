/*
 * Inflates or wraps the phone-number input layout and resolves its back button, fragment container
 * and submit button into final fields, so callers read the views without repeated lookups. Both
 * inflate overloads end in bind. Bind looks up each required id in turn beneath the root and fails
 * fast with a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentInputCraftmanPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final FragmentContainerView phoneInput;

  @NonNull
  public final MaterialButton btnSubmit;

  private FragmentInputCraftmanPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull FragmentContainerView phoneInput,
      @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.phoneInput = phoneInput;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCraftmanPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCraftmanPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it. attachToRoot stays
    // false so inflate returns the layout's own root rather than the parent, and the attach is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_input_craftman_phone_number, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCraftmanPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the one
    // that was missing. For example, if btnBack is found but phoneInput is not, the message names
    // phoneInput and btnSubmit is never searched.
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      FragmentContainerView phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here even when all three children were found.
      return new FragmentInputCraftmanPhoneNumberBinding((LinearLayout) rootView, btnBack,
          phoneInput, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
