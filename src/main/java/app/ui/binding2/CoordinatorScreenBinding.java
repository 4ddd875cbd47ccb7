/*
 * Gives typed access to the views of a screen whose root is a CoordinatorLayout, keeping each
 * child in a final field so callers do not search the view tree again. The static bind method is
 * the only way to get an instance. It looks up all twenty-five children of an already inflated
 * root by id, in a fixed order, and passes them with the root to the private constructor. If any
 * lookup fails, bind stops at that view and throws rather than returning a partly filled binding,
 * so every field of a built instance refers to a found view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eldarel.wallet.common.widget.PermissionDeniedPlaceholderView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Final and built only through bind; implementing ViewBinding lets generic code reach the root
 * through getRoot without knowing this class.
 */
public final class CoordinatorScreenBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed only through getRoot, so its type stays
   * narrowed to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageButton iconButton;

  @NonNull
  public final ImageView logoImage;

  /**
   * A Barrier is a ConstraintLayout helper whose position follows the views it references; it
   * still has an id in the layout and is required like every other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FloatingActionButton primaryFab;

  @NonNull
  public final FloatingActionButton secondaryFab;

  @NonNull
  public final ExpandableLayout firstExpandable;

  @NonNull
  public final ExpandableLayout secondExpandable;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The binding holds only the container view itself, not any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final AppCompatImageView headerAppImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout firstLayout;

  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final AppCompatTextView firstAppText;

  @NonNull
  public final AppCompatTextView secondAppText;

  @NonNull
  public final PermissionDeniedPlaceholderView placeholderView;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor stores the references without checking them again.
   */
  private CoordinatorScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull Button button,
      @NonNull ImageView iconImage, @NonNull ImageButton iconButton, @NonNull ImageView logoImage,
      @NonNull Barrier barrier, @NonNull FloatingActionButton primaryFab,
      @NonNull FloatingActionButton secondaryFab, @NonNull ExpandableLayout firstExpandable,
      @NonNull ExpandableLayout secondExpandable, @NonNull EditText inputText,
      @NonNull FrameLayout contentFrame, @NonNull FragmentContainerView fragmentContainer,
      @NonNull ImageView headerImage, @NonNull AppCompatImageView headerAppImage,
      @NonNull View dividerView, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull AppCompatTextView firstAppText,
      @NonNull AppCompatTextView secondAppText,
      @NonNull PermissionDeniedPlaceholderView placeholderView) {
    this.rootView = rootView;
    this.button = button;
    this.iconImage = iconImage;
    this.iconButton = iconButton;
    this.logoImage = logoImage;
    this.barrier = barrier;
    this.primaryFab = primaryFab;
    this.secondaryFab = secondaryFab;
    this.firstExpandable = firstExpandable;
    this.secondExpandable = secondExpandable;
    this.inputText = inputText;
    this.contentFrame = contentFrame;
    this.fragmentContainer = fragmentContainer;
    this.headerImage = headerImage;
    this.headerAppImage = headerAppImage;
    this.dividerView = dividerView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.firstAppText = firstAppText;
    this.secondAppText = secondAppText;
    this.placeholderView = placeholderView;
  }

  /**
   * Returns the same root view that was passed to bind, typed as CoordinatorLayout, since the
   * ViewBinding interface lets an override narrow the return type from View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each required child with ViewBindings.findChildViewById, which
   * looks through rootView's children rather than matching rootView itself. The lookups run in
   * field order and the first null ends the search, so only the first absent view is reported even
   * when several are absent.
   */
  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is reported below.
    int id;
    // Each step writes the id it is about to look up into id before the call, so when a null
    // causes the break, id still names the view that was not found. For example, if the button,
    // both images and the icon button are found but the Barrier lookup returns null, id stays
    // 2131362195, the four views already found are dropped, and no later lookup runs.
    missingId: {
      id = 2131362115;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362117;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362136;
      ImageButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
        break missingId;
      }

      id = 2131362140;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362195;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131362228;
      FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
      if (primaryFab == null) {
        break missingId;
      }

      id = 2131362236;
      FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFab == null) {
        break missingId;
      }

      id = 2131362494;
      ExpandableLayout firstExpandable = ViewBindings.findChildViewById(rootView, id);
      if (firstExpandable == null) {
        break missingId;
      }

      id = 2131362497;
      ExpandableLayout secondExpandable = ViewBindings.findChildViewById(rootView, id);
      if (secondExpandable == null) {
        break missingId;
      }

      id = 2131362540;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131362612;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362625;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131363247;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = 2131363294;
      AppCompatImageView headerAppImage = ViewBindings.findChildViewById(rootView, id);
      if (headerAppImage == null) {
        break missingId;
      }

      id = 2131363372;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363504;
      ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363542;
      ConstraintLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363547;
      ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131364411;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364438;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364584;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131364591;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131364592;
      AppCompatTextView firstAppText = ViewBindings.findChildViewById(rootView, id);
      if (firstAppText == null) {
        break missingId;
      }

      id = 2131364593;
      AppCompatTextView secondAppText = ViewBindings.findChildViewById(rootView, id);
      if (secondAppText == null) {
        break missingId;
      }

      id = 2131364788;
      // The result is cast to the type of the variable it is assigned to, so a view with this id
      // but of another class fails here with a ClassCastException instead of returning null.
      PermissionDeniedPlaceholderView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups succeed; a root of any other
      // type throws ClassCastException here rather than the missing-view error.
      return new CoordinatorScreenBinding((CoordinatorLayout) rootView, button, iconImage,
          iconButton, logoImage, barrier, primaryFab, secondaryFab, firstExpandable,
          secondExpandable, inputText, contentFrame, fragmentContainer, headerImage, headerAppImage,
          dividerView, firstLayout, secondLayout, thirdLayout, firstText, secondText, thirdText,
          fourthText, firstAppText, secondAppText, placeholderView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message; for an id the resources do not know, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by that resource name, so the
    // failure points at the view in the layout rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
