package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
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
  public final View isRequiredToCheckValidation;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View shouldHandleError;

  @NonNull
  public final TextView hint;

  @NonNull
  public final MaterialButton btnSubmit;

  private FragmentInputCraftmanPhoneNumberBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull View isRequiredToCheckValidation,
      @NonNull AppCompatImageView icon, @NonNull View shouldHandleError, @NonNull TextView hint,
      @NonNull MaterialButton btnSubmit) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.isRequiredToCheckValidation = isRequiredToCheckValidation;
    this.icon = icon;
    this.shouldHandleError = shouldHandleError;
    this.hint = hint;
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
    View root = inflater.inflate(R.layout.fragment_input_craftman_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCraftmanPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.isRequiredToCheckValidation;
      View isRequiredToCheckValidation = ViewBindings.findChildViewById(rootView, id);
      if (isRequiredToCheckValidation == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.shouldHandleError;
      View shouldHandleError = ViewBindings.findChildViewById(rootView, id);
      if (shouldHandleError == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new FragmentInputCraftmanPhoneNumberBinding((LinearLayout) rootView, btnBack,
          isRequiredToCheckValidation, icon, shouldHandleError, hint, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
