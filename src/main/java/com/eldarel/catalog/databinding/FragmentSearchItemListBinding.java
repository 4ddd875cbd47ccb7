/*
 * Binds the refresh_list layout, rooted at a SwipeRefreshLayout, to eight child views. inflate
 * creates the tree and calls bind, which checks the ids in field order and either builds the
 * binding or throws naming the first id it could not find.
 */
package com.eldarel.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;

public final class FragmentSearchItemListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView listView;

  /**
   * storeId, programConditions, emonPointRates and items are plain View, so bind accepts any class
   * of view under those ids and callers must cast to use subclass methods.
   */
  @NonNull
  public final View storeId;

  @NonNull
  public final TextView totalPoints;

  @NonNull
  public final View programConditions;

  @NonNull
  public final View emonPointRates;

  @NonNull
  public final View items;

  /**
   * A separate lookup from the root: bind requires a view with R.id.refreshLayout inside the root,
   * in addition to the root itself being a SwipeRefreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout lytEmpty;

  private FragmentSearchItemListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView listView, @NonNull View storeId, @NonNull TextView totalPoints,
      @NonNull View programConditions, @NonNull View emonPointRates, @NonNull View items,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout lytEmpty) {
    this.rootView = rootView;
    this.listView = listView;
    this.storeId = storeId;
    this.totalPoints = totalPoints;
    this.programConditions = programConditions;
    this.emonPointRates = emonPointRates;
    this.items = items;
    this.refreshLayout = refreshLayout;
    this.lytEmpty = lytEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.refresh_list; that layout's ids and view classes decide whether bind below
    // succeeds.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchItemListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is list_view while the field is listView; search the layout for the underscored
      // name.
      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.storeId;
      View storeId = ViewBindings.findChildViewById(rootView, id);
      if (storeId == null) {
        break missingId;
      }

      id = R.id.totalPoints;
      TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalPoints == null) {
        break missingId;
      }

      id = R.id.programConditions;
      View programConditions = ViewBindings.findChildViewById(rootView, id);
      if (programConditions == null) {
        break missingId;
      }

      id = R.id.emonPointRates;
      View emonPointRates = ViewBindings.findChildViewById(rootView, id);
      if (emonPointRates == null) {
        break missingId;
      }

      id = R.id.items;
      View items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // If lytEmpty is the only absent view, seven lookups pass and the break comes here, leaving
      // id at R.id.lytEmpty.
      id = R.id.lytEmpty;
      LinearLayout lytEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lytEmpty == null) {
        break missingId;
      }

      // The root cast means bind throws ClassCastException when handed a view that is not a
      // SwipeRefreshLayout, even with every child present.
      return new FragmentSearchItemListBinding((SwipeRefreshLayout) rootView, listView, storeId,
          totalPoints, programConditions, emonPointRates, items, refreshLayout, lytEmpty);
    }
    // The resource name turns the int id into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
