/*
 * Gives typed access to the views of the fragment_general_web layout, whose root must be a
 * CoordinatorLayout. Both inflate overloads build the view tree from that layout and hand it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind looks up each required
 * child by id once, in field order. It returns a binding only when all five are found, so callers
 * never receive an instance with a null field.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.LoadingImageButton;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentGeneralWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final LoadingImageButton button;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as a plain View, so a view of any type carrying the textView1 id binds without a type
   * check.
   */
  @NonNull
  public final View textView1;

  @NonNull
  public final TextView textView2;

  private FragmentGeneralWebBinding(@NonNull CoordinatorLayout rootView, @NonNull WebView webView,
      @NonNull LoadingImageButton button, @NonNull AppBarLayout appBarLayout,
      @NonNull View textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.webView = webView;
    this.button = button;
    this.appBarLayout = appBarLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGeneralWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGeneralWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params for root without
    // adding it yet. When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_general_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGeneralWebBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching rootView's descendants, so breaking out leaves id
    // naming the first view that is missing. For example, if webView is found but button is not,
    // id holds R.id.button, the message names the button, and the three later ids are never
    // searched.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.button;
      LoadingImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      View textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a CoordinatorLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new FragmentGeneralWebBinding((CoordinatorLayout) rootView, webView, button,
          appBarLayout, textView1, textView2);
    }
    // Turns the numeric id into its resource name, so the message names the missing view instead
    // of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
