/*
 * Gives typed access to a card, a RecyclerView and an empty-state text that sit under a
 * LinearLayout root. inflate builds the view tree from a layout resource and passes it to bind;
 * callers that already have the tree call bind directly. bind looks up the three children by id in
 * a fixed order and builds the binding only when all of them exist. The first child that is not
 * found ends the lookups, and bind throws a NullPointerException that names that id's resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView itemsRecycler;

  @NonNull
  public final TextView emptyText;

  /**
   * The constructor is private, so bind is the only place that creates an instance, and its null
   * checks keep every field non-null.
   */
  private CardListBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull RecyclerView itemsRecycler, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.itemsRecycler = itemsRecycler;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing false lets the parent supply layout parameters without attaching the view. Attaching
    // happens by hand on the next step, so an attachToRoot of true needs a non-null root.
    View root_ = inflater.inflate(2131558901, root, false);
    if (attachToRoot) {
      root.addView(root_);
    }
    return bind(root_);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // failed.
    missingId: {
      id = 2131363551;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131363928;
      RecyclerView itemsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (itemsRecycler == null) {
        break missingId;
      }

      id = 2131364446;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CardListBinding((LinearLayout) rootView, cardView, itemsRecycler, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
