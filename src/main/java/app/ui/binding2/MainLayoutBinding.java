/*
 * Gives typed access to the main_layout views: a back button, a fragment container, three image
 * views, three tab layouts, a title and a divider. inflate builds the layout, attaches it when
 * asked, then calls bind. bind finds every view by id in a fixed order and stops at the first one
 * that is absent. The binding holds final references, so it reflects only the view tree it was
 * built from.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A FragmentContainerView, which hosts fragments placed under its id.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  /**
   * tabOne to tabThree must be LinearLayouts in the layout, or the cast in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tabOne;

  @NonNull
  public final LinearLayout tabTwo;

  @NonNull
  public final LinearLayout tabThree;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View and looked up without a cast, so any view class under R.id.divider is
   * accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Arguments are positional. The three ImageViews share a type, as do the three LinearLayouts, so
   * a reordering in bind would compile yet swap fields.
   */
  private MainLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull ImageView imageThree, @NonNull LinearLayout tabOne,
      @NonNull LinearLayout tabTwo, @NonNull LinearLayout tabThree, @NonNull TextView titleText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching happens below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // First of ten lookups. For example, if back_button and fragment_container exist but
      // image_one does not, id holds R.id.image_one when the block exits and the message names it.
      id = R.id.back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.tab_one;
      LinearLayout tabOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tab_two;
      LinearLayout tabTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = R.id.tab_three;
      LinearLayout tabThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabThree == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only with all ten views found. The root is cast to LinearLayout.
      return new MainLayoutBinding((LinearLayout) rootView, backButton, fragmentContainer, imageOne,
          imageTwo, imageThree, tabOne, tabTwo, tabThree, titleText, divider);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
