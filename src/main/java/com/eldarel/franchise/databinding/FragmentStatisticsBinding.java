/*
 * Binds the fragment_statistics layout to typed fields: a toolbar, six CountLabelView counters, a
 * pager with its tabs and a subtitle. A caller either inflates the layout through inflate or
 * passes an existing root to bind. bind looks up all ten required views in a fixed order and
 * returns a binding only when each one is present. Otherwise it throws, naming the first missing
 * id.
 */
package com.eldarel.franchise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.eldarel.franchise.R;
import com.eldarel.wallet.common.widget.CountLabelView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * CountLabelView is a widget class from the wallet common package, so the layout must use that
   * exact class under each of these six ids. Any other view class there fails at the lookup.
   */
  @NonNull
  public final CountLabelView countAll;

  @NonNull
  public final CountLabelView countCancelled;

  @NonNull
  public final CountLabelView countFailed;

  @NonNull
  public final CountLabelView countDone;

  @NonNull
  public final CountLabelView countExpired;

  @NonNull
  public final CountLabelView countPending;

  /**
   * The pager and tabs are separate fields, so they are not linked by this class; the caller
   * connects them.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView subtitleText;

  private FragmentStatisticsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull CountLabelView countAll, @NonNull CountLabelView countCancelled,
      @NonNull CountLabelView countFailed, @NonNull CountLabelView countDone,
      @NonNull CountLabelView countExpired, @NonNull CountLabelView countPending,
      @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.countAll = countAll;
    this.countCancelled = countCancelled;
    this.countFailed = countFailed;
    this.countDone = countDone;
    this.countExpired = countExpired;
    this.countPending = countPending;
    this.pager = pager;
    this.tabs = tabs;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout parameters. attachToParent as true then calls
    // parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below. id always
    // holds the id of the lookup that failed, because it is set before each search.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.countAll;
      CountLabelView countAll = ViewBindings.findChildViewById(rootView, id);
      if (countAll == null) {
        break missingId;
      }

      id = R.id.countCancelled;
      CountLabelView countCancelled = ViewBindings.findChildViewById(rootView, id);
      if (countCancelled == null) {
        break missingId;
      }

      id = R.id.countFailed;
      CountLabelView countFailed = ViewBindings.findChildViewById(rootView, id);
      if (countFailed == null) {
        break missingId;
      }

      id = R.id.countDone;
      CountLabelView countDone = ViewBindings.findChildViewById(rootView, id);
      if (countDone == null) {
        break missingId;
      }

      id = R.id.countExpired;
      CountLabelView countExpired = ViewBindings.findChildViewById(rootView, id);
      if (countExpired == null) {
        break missingId;
      }

      id = R.id.countPending;
      CountLabelView countPending = ViewBindings.findChildViewById(rootView, id);
      if (countPending == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. Casting the root throws a ClassCastException
      // unless it is a LinearLayout.
      return new FragmentStatisticsBinding((LinearLayout) rootView, toolbar, countAll,
          countCancelled, countFailed, countDone, countExpired, countPending, pager, tabs,
          subtitleText);
    }
    // Only the first missing id, in lookup order, reaches the message. A layout missing both
    // toolbar and tabs reports only the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
