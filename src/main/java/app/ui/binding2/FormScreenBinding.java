/*
 * Binds the form screen: inflate creates the view tree from R.layout.screen_form and hands it to
 * bind, which looks up fourteen child views by id and wraps them with the ConstraintLayout root.
 * Lookups run in field order and the first absent id ends the search, so the thrown
 * NullPointerException names only one missing view even when several are absent. Each lookup takes
 * its result type from the variable it is assigned to, so a view that is present under the right
 * id but is of another class fails with ClassCastException instead.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final AppCompatImageView icon;

  /**
   * optionGroup and the three option buttons are each found from rootView directly, not through
   * one another.
   */
  public final RadioGroup optionGroup;

  public final AppCompatRadioButton optionFirst;

  public final AppCompatRadioButton optionSecond;

  public final AppCompatRadioButton optionThird;

  public final TextInputLayout inputLayoutFirst;

  public final TextInputLayout inputLayoutSecond;

  public final TextInputEditText inputFirst;

  public final TextInputEditText inputSecond;

  /**
   * Looked up under R.id.toolbar but typed as AppBarLayout, so the view carrying that id in this
   * layout must be an AppBarLayout or a subclass of it.
   */
  public final AppBarLayout appBar;

  public final TextView titleText;

  public final TextView subtitleText;

  private FormScreenBinding(ConstraintLayout root, MaterialButton primaryButton,
      MaterialButton secondaryButton, AppCompatImageView icon, RadioGroup optionGroup,
      AppCompatRadioButton optionFirst, AppCompatRadioButton optionSecond,
      AppCompatRadioButton optionThird, TextInputLayout inputLayoutFirst,
      TextInputLayout inputLayoutSecond, TextInputEditText inputFirst,
      TextInputEditText inputSecond, AppBarLayout appBar, TextView titleText,
      TextView subtitleText) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.optionGroup = optionGroup;
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.optionThird = optionThird;
    this.inputLayoutFirst = inputLayoutFirst;
    this.inputLayoutSecond = inputLayoutSecond;
    this.inputFirst = inputFirst;
    this.inputSecond = inputSecond;
    this.appBar = appBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToParent false and adds the view afterwards, so parent, when given, still
   * supplies layout params for the root while attaching follows the caller's flag; with
   * attachToParent true, parent must not be null because addView is called on it.
   */
  public static FormScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child id throws while the root is already attached
    // to parent.
    return bind(root);
  }

  public static FormScreenBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup so that on break it still holds the id that failed; for
    // example, if btn_primary and btn_secondary exist but icon does not, id ends as R.id.icon and
    // the message carries that resource's full package:type/entry name.
    missingId: {
      id = R.id.btn_primary;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.btn_secondary;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.option_group;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.option_first;
      AppCompatRadioButton optionFirst = ViewBindings.findChildViewById(rootView, id);
      if (optionFirst == null) {
        break missingId;
      }

      id = R.id.option_second;
      AppCompatRadioButton optionSecond = ViewBindings.findChildViewById(rootView, id);
      if (optionSecond == null) {
        break missingId;
      }

      id = R.id.option_third;
      AppCompatRadioButton optionThird = ViewBindings.findChildViewById(rootView, id);
      if (optionThird == null) {
        break missingId;
      }

      id = R.id.input_layout_first;
      TextInputLayout inputLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirst == null) {
        break missingId;
      }

      id = R.id.input_layout_second;
      TextInputLayout inputLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSecond == null) {
        break missingId;
      }

      id = R.id.input_first;
      TextInputEditText inputFirst = ViewBindings.findChildViewById(rootView, id);
      if (inputFirst == null) {
        break missingId;
      }

      id = R.id.input_second;
      TextInputEditText inputSecond = ViewBindings.findChildViewById(rootView, id);
      if (inputSecond == null) {
        break missingId;
      }

      id = R.id.toolbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root that is not a
      // ConstraintLayout shows up as ClassCastException only when all fourteen children exist.
      return new FormScreenBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          icon, optionGroup, optionFirst, optionSecond, optionThird, inputLayoutFirst,
          inputLayoutSecond, inputFirst, inputSecond, appBar, titleText, subtitleText);
    }
    // The local String can share the block label's name because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
