/*
 * Gives typed access to a layout inflated from R.layout.detail_screen, rooted in a
 * ConstraintLayout with thirteen required children: a WebView, a TitleTextView, four TextViews,
 * two Groups, two plain Views, a MaterialButton and two AppCompatImageViews. Callers obtain an
 * instance through inflate, which inflates that layout and passes its root to bind, or through
 * bind on a view that already contains it. bind finds every child by id in a fixed order and
 * constructs the binding only when all thirteen are present; otherwise it throws on the first
 * missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.TitleTextView;
import com.google.android.material.button.MaterialButton;

public final class FragmentSuccessManualTransferBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView wvInstruction;

  @NonNull
  public final TitleTextView titleView;

  /**
   * Bound from R.id.label_two; several fields here use camel case while their resource ids use
   * underscores.
   */
  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final Group groupTwo;

  @NonNull
  public final TextView labelThree;

  /**
   * Typed only as View, so callers need a cast to reach any method beyond those of View.
   */
  @NonNull
  public final View button2;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final View button1;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final Group groupOne;

  /**
   * Comes from R.id.icon_one, and iconTwo below comes from R.id.icon_two.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  /**
   * Private; bind passes in the thirteen children after checking each against null.
   */
  private FragmentSuccessManualTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView wvInstruction, @NonNull TitleTextView titleView, @NonNull TextView labelTwo,
      @NonNull TextView hintView, @NonNull Group groupTwo, @NonNull TextView labelThree,
      @NonNull View button2, @NonNull TextView textOne, @NonNull View button1,
      @NonNull MaterialButton backButton, @NonNull Group groupOne,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo) {
    this.rootView = rootView;
    this.wvInstruction = wvInstruction;
    this.titleView = titleView;
    this.labelTwo = labelTwo;
    this.hintView = hintView;
    this.groupTwo = groupTwo;
    this.labelThree = labelThree;
    this.button2 = button2;
    this.textOne = textOne;
    this.button1 = button1;
    this.backButton = backButton;
    this.groupOne = groupOne;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuccessManualTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuccessManualTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unlike the binding's name, the layout loaded here is detail_screen; attach is false so the
    // returned view is that layout's root, not parent.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuccessManualTransferBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order of the constructor's arguments; the first one to return null ends
    // the block with id still naming it. For example, if every view through labelThree exists but
    // button2 does not, the block exits with id equal to R.id.button2 and groupOne and the icons
    // are never searched for.
    missingId: {
      id = R.id.wvInstruction;
      WebView wvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (wvInstruction == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.groupTwo;
      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.button2;
      View button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.button1;
      View button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.groupOne;
      Group groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = R.id.icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all children were found.
      return new FragmentSuccessManualTransferBinding((ConstraintLayout) rootView, wvInstruction,
          titleView, labelTwo, hintView, groupTwo, labelThree, button2, textOne, button1,
          backButton, groupOne, iconOne, iconTwo);
    }
    // getResourceName maps the leftover id to its package:id/name form, for example one ending in
    // id/button2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
