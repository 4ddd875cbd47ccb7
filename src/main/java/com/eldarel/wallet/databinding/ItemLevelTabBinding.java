/*
 * Holds typed references into the item_level_tab layout. inflate builds the tree, and bind looks
 * up the views with IDs b, c and e below the LinearLayout root, then passes them to the private
 * constructor; a missing one aborts with a NullPointerException naming it.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class ItemLevelTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView b;

  /**
   * Typed only as View, so any widget can carry this ID, and callers get no subtype methods
   * without a cast.
   */
  @NonNull
  public final View c;

  @NonNull
  public final TextView e;

  private ItemLevelTabBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView b,
      @NonNull View c, @NonNull TextView e) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.e = e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_level_tab, parent, false);
    if (attachToParent) {
      // Added by hand because the inflate call above never attaches; when attachToParent is false,
      // the root stays detached for the caller to place.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelTabBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so on any break it holds the ID that failed; b is
    // checked first, then c, then e.
    missingId: {
      id = R.id.b;
      AppCompatImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.e;
      TextView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      return new ItemLevelTabBinding((LinearLayout) rootView, b, c, e);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
