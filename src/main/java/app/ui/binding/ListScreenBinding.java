/*
 * Binds a list screen layout rooted in a ConstraintLayout, with an app bar, a fragment container,
 * a list and several text views. bind looks up seventeen required children by ID one after another
 * and leaves at the first null. Otherwise it builds the binding, with the cast root, through a
 * private constructor that only stores the references. Nothing is configured here: adapters,
 * fragments and text are left to callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

/**
 * All views are public final fields set once; unlike DetailScreenBinding, the root is reachable
 * only through getRoot, with no duplicate field.
 */
public final class ListScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  public final AppCompatImageButton backButton;

  /**
   * A FragmentContainerView holds only fragments added through a FragmentManager; bind merely
   * finds it.
   */
  public final FragmentContainerView fragmentContainer;

  /**
   * A ConstraintLayout Group toggles the visibility of its referenced views together.
   */
  public final Group contentGroup;

  public final AppCompatImageView toolbarLogoView;

  public final ConstraintLayout content;

  public final LinearLayout contentHeader;

  public final View toolbarDivider;

  public final LinearLayout contentFooter;

  public final ProgressBar progressBar;

  public final RecyclerView contentList;

  public final TextView labelView;

  public final TextView messageView;

  public final TextView statusMessageView;

  public final TextView subtitleView;

  public final TextView titleView;

  public final TextView valueView;

  private ListScreenBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      AppCompatImageButton backButton, FragmentContainerView fragmentContainer,
      Group contentGroup, AppCompatImageView toolbarLogoView, ConstraintLayout content,
      LinearLayout contentHeader, View toolbarDivider, LinearLayout contentFooter,
      ProgressBar progressBar, RecyclerView contentList, TextView labelView,
      TextView messageView, TextView statusMessageView, TextView subtitleView,
      TextView titleView, TextView valueView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.contentGroup = contentGroup;
    this.toolbarLogoView = toolbarLogoView;
    this.content = content;
    this.contentHeader = contentHeader;
    this.toolbarDivider = toolbarDivider;
    this.contentFooter = contentFooter;
    this.progressBar = progressBar;
    this.contentList = contentList;
    this.labelView = labelView;
    this.messageView = messageView;
    this.statusMessageView = statusMessageView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Does not inflate; the view must already contain all seventeen children, and its own type is
   * checked only by the cast in the final return.
   */
  public static ListScreenBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks to the throw with id holding that check's ID. For example, with
    // both titleView and valueView absent, 2114323210 is reported because titleView is checked
    // first.
    missingId: {
      id = 2114322536;
      // findChildViewById's result is cast to the declared type, so a view with this ID but of
      // another class throws ClassCastException instead.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Here the back control must be an AppCompatImageButton; the other bindings take this ID as
      // an AppCompatImageView or an ImageButton.
      id = 2114322543;
      AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2114322740;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2114322774;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2114322823;
      AppCompatImageView toolbarLogoView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogoView == null) {
        break missingId;
      }

      id = 2114322826;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2114322865;
      LinearLayout contentHeader = ViewBindings.findChildViewById(rootView, id);
      if (contentHeader == null) {
        break missingId;
      }

      id = 2114322888;
      View toolbarDivider = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDivider == null) {
        break missingId;
      }

      id = 2114322913;
      LinearLayout contentFooter = ViewBindings.findChildViewById(rootView, id);
      if (contentFooter == null) {
        break missingId;
      }

      // A plain ProgressBar here, whereas DetailScreenBinding requires a ContentLoadingProgressBar
      // under the same ID.
      id = 2114322970;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2114322978;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = 2114323140;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2114323144;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = 2114323188;
      TextView statusMessageView = ViewBindings.findChildViewById(rootView, id);
      if (statusMessageView == null) {
        break missingId;
      }

      id = 2114323189;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2114323210;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2114323222;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root cast runs after every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      return new ListScreenBinding((ConstraintLayout) rootView, appBarLayout, backButton,
          fragmentContainer, contentGroup, toolbarLogoView, content, contentHeader,
          toolbarDivider, contentFooter, progressBar, contentList, labelView, messageView,
          statusMessageView, subtitleView, titleView, valueView);
    }
    // Reached only by a break; getResourceName throws Resources.NotFoundException if the ID is not
    // defined in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
