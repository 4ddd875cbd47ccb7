/*
 * Binds a ConstraintLayout-rooted form made of six LinearLayout sections, a ScrollView, a
 * ProgressBar, two text views and a divider. inflate builds the tree and passes it straight to
 * bind. bind requires every child in a fixed order, returning a binding with all fields non-null
 * or throwing with the resource name of the first child that is missing. Field order, constructor
 * parameter order and lookup order all match, from section1 through divider.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding
    implements ViewBinding
{
  /**
   * Returned by getRoot. The sections and other children are found as descendants of this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * section1 to section6 are separate required views with their own IDs. All six must exist for
   * bind to succeed.
   */
  @NonNull
  public final LinearLayout section1;

  @NonNull
  public final LinearLayout section2;

  @NonNull
  public final LinearLayout section3;

  @NonNull
  public final LinearLayout section4;

  @NonNull
  public final LinearLayout section5;

  @NonNull
  public final LinearLayout section6;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Typed as plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Private; only bind creates instances, after every lookup has returned a view.
   */
  private ScrollFormBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout section1,
      @NonNull LinearLayout section2, @NonNull LinearLayout section3,
      @NonNull LinearLayout section4, @NonNull LinearLayout section5,
      @NonNull LinearLayout section6, @NonNull ScrollView scrollView,
      @NonNull ProgressBar progressBar, @NonNull TextView titleText, @NonNull TextView valueText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.section1 = section1;
    this.section2 = section2;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.valueText = valueText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, parent may be null and only affects layout params. With it true,
   * parent must be non-null.
   */
  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater does not add the view itself. The optional
    // addView below then attaches it exactly once.
    View root = inflater.inflate(2080571398, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // A break from any lookup skips the return and lands on the throw. id still holds the ID that
    // was not found.
    missingId: {
      id = 2080505871;
      LinearLayout section1 = ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = 2080505872;
      LinearLayout section2 = ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      id = 2080505873;
      LinearLayout section3 = ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = 2080505874;
      LinearLayout section4 = ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = 2080505875;
      LinearLayout section5 = ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = 2080505876;
      LinearLayout section6 = ViewBindings.findChildViewById(rootView, id);
      if (section6 == null) {
        break missingId;
      }

      // The ScrollView is looked up like the other children, so it must also be a descendant of
      // the root, not the root itself.
      id = 2080505878;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2080505916;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2080505945;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2080505946;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2080505950;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens only after all eleven children are found. A
      // root of another type throws ClassCastException here.
      return new ScrollFormBinding((ConstraintLayout) rootView, section1, section2, section3,
          section4, section5, section6, scrollView, progressBar, titleText, valueText, divider);
    }
    // Converts the failing ID to its resource name. For example, if section4 is missing,
    // section4's name is reported and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
