/*
 * Binds a screen under a ConstraintLayout root that holds an app bar, an action button, a text
 * input, a ContentLoadingProgressBar and a RecyclerView. bind takes an already inflated view,
 * resolves the five children by id in a fixed order and stops at the first missing one. It then
 * throws, naming that view by its resource name. Callers use the public fields and getRoot once
 * bind returns.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;

public final class ProgressListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView itemList;

  private ProgressListBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Button actionButton, @NonNull TextInputEditText inputField,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.actionButton = actionButton;
    this.inputField = inputField;
    this.progressBar = progressBar;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The class has no inflate method, so the view passed here must come from inflating the matching
   * layout elsewhere.
   */
  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = 2131362063;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362108;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362490;
      // The result is assigned straight to TextInputEditText. Because the lookup is generic, a
      // view of another class at this id fails here with ClassCastException, not with the
      // missing-view error.
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131363825;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131363913;
      // This is the last lookup; reaching the return means all five ids resolved to non-null
      // views.
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces as
      // ClassCastException rather than a missing-view message.
      return new ProgressListBinding((ConstraintLayout) rootView, appBar, actionButton, inputField,
          progressBar, itemList);
    }
    // id is the value set just before the null result; if only the progress bar is absent, the
    // message names its id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
