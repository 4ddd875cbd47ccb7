/*
 * Binds the fragment_track_order layout, a LinearLayout root, to a SwipeRefreshLayout and
 * RecyclerView for the list and five views that make up an error block: a container, an image,
 * title and subtitle texts and a call-to-action MaterialButton. inflate turns the layout into a
 * view tree and passes it to bind. bind resolves all seven fields by id, in declaration order,
 * before constructing the object. A tree missing any of them is rejected with a
 * NullPointerException naming the first absent id, so a built binding always has every field set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentTrackOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout lytErrorRequest;

  @NonNull
  public final AppCompatImageView ivErrorImage;

  @NonNull
  public final TextView tvErrorTitle;

  @NonNull
  public final TextView tvErrorSubtitle;

  @NonNull
  public final MaterialButton bCtaError;

  private FragmentTrackOrderBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout lytErrorRequest, @NonNull AppCompatImageView ivErrorImage,
      @NonNull TextView tvErrorTitle, @NonNull TextView tvErrorSubtitle,
      @NonNull MaterialButton bCtaError) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.lytErrorRequest = lytErrorRequest;
    this.ivErrorImage = ivErrorImage;
    this.tvErrorTitle = tvErrorTitle;
    this.tvErrorSubtitle = tvErrorSubtitle;
    this.bCtaError = bCtaError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout-param creation. The boolean is applied by hand below, so the
    // inflater never attaches the view itself.
    View root = inflater.inflate(R.layout.fragment_track_order, parent, false);
    // This branch calls addView on parent, so it needs a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrackOrderBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still names the lookup that returned null, because each step assigns id
    // before calling findChildViewById.
    missingId: {
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The error-block views are required just like the list views, so a layout that drops any of
      // them fails at bind time rather than only when the error state is shown.
      id = R.id.lytErrorRequest;
      LinearLayout lytErrorRequest = ViewBindings.findChildViewById(rootView, id);
      if (lytErrorRequest == null) {
        break missingId;
      }

      id = R.id.ivErrorImage;
      AppCompatImageView ivErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImage == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      TextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvErrorSubtitle;
      TextView tvErrorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorSubtitle == null) {
        break missingId;
      }

      id = R.id.bCtaError;
      MaterialButton bCtaError = ViewBindings.findChildViewById(rootView, id);
      if (bCtaError == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentTrackOrderBinding((LinearLayout) rootView, swipeRefresh, recyclerView,
          lytErrorRequest, ivErrorImage, tvErrorTitle, tvErrorSubtitle, bCtaError);
    }
    // For example, with swipeRefresh, recyclerView and lytErrorRequest present but ivErrorImage
    // absent, id is R.id.ivErrorImage and the message ends with id/ivErrorImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
