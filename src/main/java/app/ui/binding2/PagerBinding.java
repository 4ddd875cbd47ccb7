/*
 * Binds a layout whose root ConstraintLayout holds an action button, an inner LinearLayout and a
 * ViewPager. Instances come only from bind, which is given a view the caller already has. bind
 * looks up the three children by ID and throws a NullPointerException naming the first one it
 * cannot find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;

public final class PagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final LinearLayout layoutInner;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ViewPager viewPager;

  private PagerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonAction,
      @NonNull LinearLayout layoutInner, @NonNull ConstraintLayout layoutContainer,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.layoutInner = layoutInner;
    this.layoutContainer = layoutContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = 2131362238;
      MaterialButton buttonAction = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = 2131362358;
      LinearLayout layoutInner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutInner == null) {
        break missingId;
      }

      // layoutContainer is not looked up: it is the root itself, cast here. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before the ViewPager is checked.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = 2131364821;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The same object is passed as both rootView and layoutContainer.
      return new PagerBinding(layoutContainer, buttonAction, layoutInner, layoutContainer,
          viewPager);
    }
    // Reached only through a break, so id holds either the button's ID, the inner layout's ID or
    // the pager's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
