/*
 * Binds a LinearLayout root together with a content layout and a footer layout, found by id among
 * its descendants. inflate builds the tree from a layout resource and hands it to bind. bind needs
 * both child ids and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose root layout also serves as its header layout.
 */
public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  private LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters without attaching the view. addView then attaches it
    // when attachToRoot is true, which requires a non-null root.
    View root_ = inflater.inflate(2131558461, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  /**
   * The root is cast before any lookup, so a root that is not a LinearLayout throws
   * ClassCastException even when the child ids are also missing.
   */
  @NonNull
  public static LinearLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout headerLayout = (LinearLayout) rootView;
    int id;
    // id keeps the id of the lookup in progress. For example, if the content layout is found and
    // the footer is not, the break leaves the footer's id for the message.
    missingId: {
      id = 2131363411;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363420;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The same object is passed as both root and headerLayout, so getRoot() and headerLayout are
      // one view.
      return new LinearLayoutBinding(headerLayout, headerLayout, contentLayout, footerLayout);
    }
    // Runs only after a break, turning the failed id into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
