/*
 * Binds a page with a LinearLayout root that holds an AppBarLayout, a Toolbar, a title TextView, a
 * LoadingImageButton and a WebView. bind looks up the five ids in order and returns the binding
 * only if all of them resolve. Otherwise it throws a NullPointerException naming the first id not
 * found. The WebView is only located here, not configured.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.eldarel.wallet.R;
import com.eldarel.wallet.common.widget.LoadingImageButton;

public final class WebPageBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LoadingImageButton loadingButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private WebPageBinding3(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView titleText, @NonNull LoadingImageButton loadingButton,
      @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleText = titleText;
    this.loadingButton = loadingButton;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookup order is app_bar_layout, toolbar_title, loading_button, toolbar, web_view. For
    // example, if both toolbar_title and web_view are missing, the message names toolbar_title.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // titleText is read from toolbar_title, which is a different id from the toolbar id looked
      // up below.
      id = R.id.toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loading_button;
      LoadingImageButton loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // all five children have been found.
      return new WebPageBinding3((LinearLayout) rootView, appBar, titleText, loadingButton, toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
