/*
 * Binds a FrameLayout-rooted screen holding two AppToastView instances, a FragmentContainerView, a
 * close image and a label. Both inflate overloads build the alt_activity_snack_bar layout, and the
 * short one passes no parent. bind resolves the five children by id in order and throws a
 * NullPointerException naming the first one missing. On success it exposes them as public final
 * fields, with the FrameLayout available from getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.utils.view.AppToastView;

public final class ToastFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppToastView toastView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppToastView appToastView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView label;

  /**
   * Private, so only bind creates instances; toastView and appToastView are separate views, found
   * under different ids.
   */
  private ToastFragmentBinding(@NonNull FrameLayout rootView, @NonNull AppToastView toastView,
      @NonNull FragmentContainerView fragmentContainer,
          @NonNull AppToastView appToastView, @NonNull AppCompatImageView ivClose,
          @NonNull TextView label) {
    this.rootView = rootView;
    this.toastView = toastView;
    this.fragmentContainer = fragmentContainer;
    this.appToastView = appToastView;
    this.ivClose = ivClose;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root whether or not it is attached afterwards.
    View root = inflater.inflate(R.layout.alt_activity_snack_bar, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toast_view;
      // Two AppToastView views are looked up, under toast_view and under appToastView. Swapping
      // these ids in the layout would swap which view each field holds without any error.
      AppToastView toastView = ViewBindings.findChildViewById(rootView, id);
      if (toastView == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.appToastView;
      AppToastView appToastView = ViewBindings.findChildViewById(rootView, id);
      if (appToastView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a non-FrameLayout root fails here
      // with ClassCastException.
      return new ToastFragmentBinding((FrameLayout) rootView, toastView, fragmentContainer,
              appToastView, ivClose, label);
    }
    // The failing numeric id becomes its resource name, so the message identifies the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
