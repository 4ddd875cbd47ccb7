/*
 * Binds an existing ConstraintLayout tree to the controls of a form: two MaterialButtons, a
 * BannerView, an ExpandableLayout, a Material text field with its layout, and several text views.
 * Ten children are found by id in a fixed order, and container is taken from the root itself
 * rather than looked up. There is no inflate method, so callers pass a ready view into bind. bind
 * either returns a binding with every field set or throws on the first missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.BannerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandableFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final ExpandableLayout expandableSection;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final LinearLayout optionsGroup;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final AppCompatTextView errorText;

  private ExpandableFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull BannerView banner,
      @NonNull MaterialButton secondaryButton, @NonNull ExpandableLayout expandableSection,
      @NonNull TextInputEditText inputField, @NonNull AppCompatTextView hintText,
      @NonNull LinearLayout optionsGroup, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView footerText, @NonNull TextInputLayout inputLayout,
      @NonNull AppCompatTextView errorText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.banner = banner;
    this.secondaryButton = secondaryButton;
    this.expandableSection = expandableSection;
    this.inputField = inputField;
    this.hintText = hintText;
    this.optionsGroup = optionsGroup;
    this.container = container;
    this.footerText = footerText;
    this.inputLayout = inputLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableFormBinding bind(@NonNull View rootView) {
    // id always names the lookup currently in progress, so the throw after the labeled block
    // reports exactly the id that came back null.
    int id;
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.expandableSection;
      ExpandableLayout expandableSection = ViewBindings.findChildViewById(rootView, id);
      if (expandableSection == null) {
        break missingId;
      }

      // inputField and inputLayout are looked up separately by their own ids; nothing here checks
      // that the field sits inside that layout.
      id = R.id.inputField;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // optionsGroup must be a LinearLayout; a view of another class under this id throws
      // ClassCastException on assignment.
      id = R.id.optionsGroup;
      LinearLayout optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      // The root view also serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // footerText is read from formFooterText. The root cast above has already run by this point,
      // so a root that is not a ConstraintLayout fails with ClassCastException before any of the
      // remaining ids are checked.
      id = R.id.formFooterText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The first argument and container are the same object, so anything done through container,
      // such as adding children or constraints, applies to the view getRoot returns.
      return new ExpandableFormBinding((ConstraintLayout) rootView, primaryButton, banner,
          secondaryButton, expandableSection, inputField, hintText, optionsGroup, container,
          footerText, inputLayout, errorText);
    }
    // The message carries the failed id's full resource name; an id with no resource entry makes
    // getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
