/*
 * Holds the target achievement layout's title TextView and TableLayout under a LinearLayout root.
 * The binding keeps only references; filling tableLayout with rows is left to callers. bind checks
 * tvTitle, then tableLayout, before it creates the instance.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class TargetAchievementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view is retrieved as a TableLayout, so the view with this ID must be that type or a
   * subclass.
   */
  @NonNull
  public final TableLayout tableLayout;

  private TargetAchievementBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
      @NonNull TableLayout tableLayout) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tableLayout = tableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and its root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.target_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is held in a local variable until all lookups succeed, so the constructor runs
   * only once and only with a complete set.
   */
  @NonNull
  public static TargetAchievementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      TableLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      return new TargetAchievementBinding((LinearLayout) rootView, tvTitle, tableLayout);
    }
    // This is reached only through a break, so a binding with a null field is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
