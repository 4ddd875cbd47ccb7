/*
 * Binds a pager screen whose ConstraintLayout root holds an icon, an included sub-layout, a
 * content ConstraintLayout and a ViewPager2. Both inflate overloads build the
 * alt_activity_view_pager layout and call bind. bind looks up each child by id. For the included
 * view, it also calls IncludedLayoutBinding2.bind and stores that nested binding instead of the
 * raw view. Any missing id raises a NullPointerException naming it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.wallet.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * Holds the nested binding built from the included view, not the view itself; its own children
   * are reached through this object.
   */
  @NonNull
  public final IncludedLayoutBinding2 includedLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull IncludedLayoutBinding2 includedLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.includedLayout = includedLayout;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned detached with no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alt_activity_view_pager, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager_icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Fetched as a plain View, because only its presence is checked here; the typed access comes
      // from the nested bind call below.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Runs only after the included view is found. Any exception thrown inside the nested bind
      // passes straight out of this method and skips the remaining lookups.
      IncludedLayoutBinding2 binding_includedLayout = IncludedLayoutBinding2.bind(includedLayout);

      id = R.id.pager_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The nested binding is passed in place of the included view, and the root is cast last, so
      // a non-ConstraintLayout root fails here.
      return new ViewPagerBinding((ConstraintLayout) rootView, iconImage, binding_includedLayout,
          contentLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
