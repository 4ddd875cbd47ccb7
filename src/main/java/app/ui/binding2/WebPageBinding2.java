/*
 * Binds a web page screen rooted in a ConstraintLayout: an icon, a title, two plain divider views
 * and a WebView. inflate builds the tree from R.layout.screen_webpage and passes it to bind, which
 * requires all five children by id and throws a NullPointerException naming the first one absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding2 implements ViewBinding {
  private final ConstraintLayout root;

  public final AppCompatImageView iconView;

  /**
   * Filled from R.id.toolbar_title.
   */
  public final TextView titleText;

  /**
   * The dividers are typed as plain View, so any view class is accepted at webview_divider_top and
   * webview_divider_bottom.
   */
  public final View dividerTop;

  public final View dividerBottom;

  public final WebView webView;

  private WebPageBinding2(ConstraintLayout root, AppCompatImageView iconView, TextView titleText,
      View dividerTop, View dividerBottom, WebView webView) {
    this.root = root;
    this.iconView = iconView;
    this.titleText = titleText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent serves for layout params during inflation, but the view is added only when
   * attachToParent is true; addView on a null parent would throw, so attachToParent true needs a
   * parent.
   */
  public static WebPageBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.screen_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebPageBinding2 bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webview_divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.webview_divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.webview;
      // The WebView is looked up last, so any earlier missing id ends bind before it is searched.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new WebPageBinding2((ConstraintLayout) rootView, iconView, titleText, dividerTop,
          dividerBottom, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
