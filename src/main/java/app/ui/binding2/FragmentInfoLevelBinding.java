/*
 * Binds the fragment_info_level layout's LinearLayout root to eleven child views found by ID. Both
 * inflate overloads end in bind, which resolves the children in one labeled block. Ten of the
 * eleven lookups stop binding with a NullPointerException when the view is absent. j is looked up
 * but never checked, so it may be null in a successfully built holder.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.widget.PagingViewPager;
import com.eldarel.wallet.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentInfoLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagingViewPager b;

  @NonNull
  public final ImageView c;

  /**
   * d and e are typed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final TabLayout f;

  @NonNull
  public final Toolbar g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  /**
   * This is the only nullable field. bind stores whatever the j lookup returns, so any code using
   * j has to check it for null first.
   */
  @Nullable
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final ViewPager m;

  private FragmentInfoLevelBinding(@NonNull LinearLayout rootView, @NonNull PagingViewPager b, @NonNull ImageView c, @NonNull View d, @NonNull View e, @NonNull TabLayout f, @NonNull Toolbar g, @NonNull TextView h, @NonNull TextView i, @Nullable TextView j, @NonNull TextView k, @NonNull ViewPager m) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.m = m;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params, and the explicit addView does any attaching.
    // Passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_info_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoLevelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order b through m. The first absent ID, other than j, ends the block with
    // id holding that ID.
    missingId: {
      id = R.id.b;
      PagingViewPager b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      ImageView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      TabLayout f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.g;
      Toolbar g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // There is no null check here, so an absent j leaves it null and binding continues. id is
      // overwritten by the k lookup, so R.id.j is never reported as missing.
      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.m;
      ViewPager m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      // j is passed through as found, possibly null. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentInfoLevelBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i, j, k, m);
    }
    // Reached only after a checked lookup fails. The resource name of that ID is added to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
