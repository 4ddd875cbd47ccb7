/*
 * Binds the fragment_target_achievement_page layout, a LinearLayout root, to seven typed fields: a
 * status TextView, two plain View fields, a MaterialCardView, a RecyclerView, a ProgressBar and an
 * empty-state LinearLayout. inflate builds the tree and hands it to bind. bind resolves every
 * field by id and fails fast with a NullPointerException naming the first id it cannot find. Since
 * every field is final and non-null once constructed, callers can use any of them without null
 * checks.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentTargetAchievementPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView showStatus;

  @NonNull
  public final View onClick;

  @NonNull
  public final View mission;

  @NonNull
  public final MaterialCardView cardId;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout lytEmptyState;

  private FragmentTargetAchievementPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView showStatus, @NonNull View onClick, @NonNull View mission,
      @NonNull MaterialCardView cardId, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout lytEmptyState) {
    this.rootView = rootView;
    this.showStatus = showStatus;
    this.onClick = onClick;
    this.mission = mission;
    this.cardId = cardId;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.lytEmptyState = lytEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetAchievementPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetAchievementPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params suited to
    // that parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_target_achievement_page, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetAchievementPageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns seven lookups into straight-line code. The first null breaks out
    // with id still set to the failed lookup, and if every lookup succeeds the method returns from
    // inside the block.
    missingId: {
      id = R.id.showStatus;
      TextView showStatus = ViewBindings.findChildViewById(rootView, id);
      if (showStatus == null) {
        break missingId;
      }

      // onClick and mission are typed as plain View, so any kind of widget carrying these ids
      // satisfies the lookup, and callers get no narrower type.
      id = R.id.onClick;
      View onClick = ViewBindings.findChildViewById(rootView, id);
      if (onClick == null) {
        break missingId;
      }

      id = R.id.mission;
      View mission = ViewBindings.findChildViewById(rootView, id);
      if (mission == null) {
        break missingId;
      }

      id = R.id.cardId;
      MaterialCardView cardId = ViewBindings.findChildViewById(rootView, id);
      if (cardId == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lytEmptyState;
      LinearLayout lytEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (lytEmptyState == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; a different root type
      // fails here with a ClassCastException rather than a missing-id error.
      return new FragmentTargetAchievementPageBinding((LinearLayout) rootView, showStatus, onClick,
          mission, cardId, recyclerView, progressBar, lytEmptyState);
    }
    // getResourceName turns the numeric id back into its full name. For example, a layout lacking
    // cardId gives a message ending in id/cardId, after showStatus, onClick and mission have
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
