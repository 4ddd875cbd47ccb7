/*
 * Binds the delivery-history screen, whose main content is a WebView inside a SwipeRefreshLayout
 * under a LinearLayout root. Besides those two, bind requires seven more children, six typed only
 * as View and one as LinearLayout, all looked up by ID in declaration order. A missing child stops
 * the lookup and raises NullPointerException naming it. Otherwise the private constructor stores
 * all nine references plus the root, so no field is null on a built instance.
 */
package com.eldarel.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class FragmentDeliveryHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as plain View, so any widget with this ID satisfies bind and callers get only the base
   * View API. The same holds for the other View-typed fields.
   */
  @NonNull
  public final View pluginState;

  @NonNull
  public final View mediaPlaybackRequiresUserGesture;

  /**
   * Unlike its View-typed neighbours, this field must hold a LinearLayout. A different widget type
   * at this ID fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutAlgorithm;

  @NonNull
  public final View javaScriptCanOpenWindowsAutomatically;

  @NonNull
  public final View cacheMode;

  @NonNull
  public final View allowContentAccess;

  @NonNull
  public final View databaseEnabled;

  private FragmentDeliveryHistoryBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View pluginState,
      @NonNull View mediaPlaybackRequiresUserGesture, @NonNull LinearLayout layoutAlgorithm,
      @NonNull View javaScriptCanOpenWindowsAutomatically, @NonNull View cacheMode,
      @NonNull View allowContentAccess, @NonNull View databaseEnabled) {
    this.rootView = rootView;
    this.webView = webView;
    this.swipeRefresh = swipeRefresh;
    this.pluginState = pluginState;
    this.mediaPlaybackRequiresUserGesture = mediaPlaybackRequiresUserGesture;
    this.layoutAlgorithm = layoutAlgorithm;
    this.javaScriptCanOpenWindowsAutomatically = javaScriptCanOpenWindowsAutomatically;
    this.cacheMode = cacheMode;
    this.allowContentAccess = allowContentAccess;
    this.databaseEnabled = databaseEnabled;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout's root; parent, if given, only
    // supplies layout parameters. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_delivery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit. break skips the constructor and
    // falls through to the exception, with id still set to the view that was not found.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.pluginState;
      View pluginState = ViewBindings.findChildViewById(rootView, id);
      if (pluginState == null) {
        break missingId;
      }

      id = R.id.mediaPlaybackRequiresUserGesture;
      View mediaPlaybackRequiresUserGesture = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlaybackRequiresUserGesture == null) {
        break missingId;
      }

      id = R.id.layoutAlgorithm;
      LinearLayout layoutAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlgorithm == null) {
        break missingId;
      }

      id = R.id.javaScriptCanOpenWindowsAutomatically;
      View javaScriptCanOpenWindowsAutomatically = ViewBindings.findChildViewById(rootView, id);
      if (javaScriptCanOpenWindowsAutomatically == null) {
        break missingId;
      }

      id = R.id.cacheMode;
      View cacheMode = ViewBindings.findChildViewById(rootView, id);
      if (cacheMode == null) {
        break missingId;
      }

      id = R.id.allowContentAccess;
      View allowContentAccess = ViewBindings.findChildViewById(rootView, id);
      if (allowContentAccess == null) {
        break missingId;
      }

      id = R.id.databaseEnabled;
      View databaseEnabled = ViewBindings.findChildViewById(rootView, id);
      if (databaseEnabled == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the layout's top element to
      // be a LinearLayout.
      return new FragmentDeliveryHistoryBinding((LinearLayout) rootView, webView, swipeRefresh,
          pluginState, mediaPlaybackRequiresUserGesture, layoutAlgorithm,
          javaScriptCanOpenWindowsAutomatically, cacheMode, allowContentAccess, databaseEnabled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
