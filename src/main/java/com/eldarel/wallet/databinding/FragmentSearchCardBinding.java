/*
 * Binds the fragment_search_card layout to final typed fields: a LinearLayout root holding a list,
 * a keyword field, an action button and a progress bar. Either inflate overload inflates the
 * layout and hands the root to bind, which finds the four children in order and throws naming the
 * first one absent.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSearchCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final EditText edKeyword;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentSearchCardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView itemList,
      @NonNull EditText edKeyword, @NonNull MaterialButton actionButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.itemList = itemList;
    this.edKeyword = edKeyword;
    this.actionButton = actionButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the inflater never attaches here. addView below
    // attaches only when attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCardBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed, and id at that moment names the missing
    // view; for example, it is R.id.edKeyword when itemList was found but the keyword field was
    // not.
    missingId: {
      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.edKeyword;
      EditText edKeyword = ViewBindings.findChildViewById(rootView, id);
      if (edKeyword == null) {
        break missingId;
      }

      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new FragmentSearchCardBinding((LinearLayout) rootView, itemList, edKeyword,
          actionButton, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
