/*
 * Typed handles on the collapsing detail layout. inflate creates the view tree and bind resolves
 * eleven required children under its root, from the two buttons and counter to the two web views.
 * The lookups run in a fixed order, and the first miss ends binding with a NullPointerException
 * naming that id, so a caller gets either every field set or no binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.catalog.R;
import com.eldarel.wallet.common.widget.CounterButton;
import com.google.android.material.button.MaterialButton;

/**
 * Created only by bind through the private constructor, so each public view field holds a view
 * that was found.
 */
public final class CollapsingDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final CounterButton counterButton;

  @NonNull
  public final TextView tvBuylimit;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout lytStoreAcceptence;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvSeeAllOverview;

  @NonNull
  public final WebView webDescription;

  @NonNull
  public final TextView tvSeeAllTnc;

  @NonNull
  public final WebView wvTnc;

  private CollapsingDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button1,
      @NonNull CounterButton counterButton, @NonNull TextView tvBuylimit,
      @NonNull MaterialButton button2, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout lytStoreAcceptence, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvSeeAllOverview, @NonNull WebView webDescription,
      @NonNull TextView tvSeeAllTnc, @NonNull WebView wvTnc) {
    this.rootView = rootView;
    this.button1 = button1;
    this.counterButton = counterButton;
    this.tvBuylimit = tvBuylimit;
    this.button2 = button2;
    this.progressBar = progressBar;
    this.lytStoreAcceptence = lytStoreAcceptence;
    this.tvTotalPrice = tvTotalPrice;
    this.tvSeeAllOverview = tvSeeAllOverview;
    this.webDescription = webDescription;
    this.tvSeeAllTnc = tvSeeAllTnc;
    this.wvTnc = wvTnc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's own layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, addView below puts
    // the root at the end of the parent's children.
    View root = inflater.inflate(R.layout.collapsing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this labelled block leaves id holding the
    // first missing view's id, e.g. counterButton when button1 is found and counterButton is not.
    missingId: {
      id = R.id.button1;
      // findChildViewById searches the views under the root, not the root itself, and returns null
      // when nothing matches; the result type comes from the assignment, so a view of another
      // class throws ClassCastException.
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.counterButton;
      CounterButton counterButton = ViewBindings.findChildViewById(rootView, id);
      if (counterButton == null) {
        break missingId;
      }

      id = R.id.tvBuylimit;
      TextView tvBuylimit = ViewBindings.findChildViewById(rootView, id);
      if (tvBuylimit == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lytStoreAcceptence;
      LinearLayout lytStoreAcceptence = ViewBindings.findChildViewById(rootView, id);
      if (lytStoreAcceptence == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvSeeAllOverview;
      TextView tvSeeAllOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllOverview == null) {
        break missingId;
      }

      id = R.id.webDescription;
      WebView webDescription = ViewBindings.findChildViewById(rootView, id);
      if (webDescription == null) {
        break missingId;
      }

      id = R.id.tvSeeAllTnc;
      TextView tvSeeAllTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllTnc == null) {
        break missingId;
      }

      // wvTnc is the last lookup, so it is checked only after all ten views before it are found.
      id = R.id.wvTnc;
      WebView wvTnc = ViewBindings.findChildViewById(rootView, id);
      if (wvTnc == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new CollapsingDetailBinding((LinearLayout) rootView, button1, counterButton,
          tvBuylimit, button2, progressBar, lytStoreAcceptence, tvTotalPrice, tvSeeAllOverview,
          webDescription, tvSeeAllTnc, wvTnc);
    }
    // getResourceName turns the id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
