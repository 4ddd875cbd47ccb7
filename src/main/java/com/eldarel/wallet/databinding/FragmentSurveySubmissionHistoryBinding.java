/*
 * Binds fragment_survey_submission_history, a LinearLayout root with a RecyclerView and an
 * included empty-state layout. bind finds the list, then finds the empty-state view and wraps it
 * in its own ContainerBinding. Callers therefore reach the included layout through a nested
 * binding rather than a plain view. Either missing id makes bind throw with that id's name.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding2.ContainerBinding;
import com.eldarel.wallet.R;

public final class FragmentSurveySubmissionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ContainerBinding lytEmptyState;

  private FragmentSurveySubmissionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ContainerBinding lytEmptyState) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.lytEmptyState = lytEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveySubmissionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveySubmissionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_survey_submission_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveySubmissionHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      // Looked up as a plain View because only its presence is checked here; it is then handed to
      // ContainerBinding.bind below.
      View lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never given null; anything it throws
      // propagates out of this method.
      ContainerBinding binding_lytEmptyState = ContainerBinding.bind(lytEmptyState);

      return new FragmentSurveySubmissionHistoryBinding((LinearLayout) rootView, recyclerView,
          binding_lytEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
