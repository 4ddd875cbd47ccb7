/*
 * Collects the eight child views of the item_notification layout under its LinearLayout root. They
 * are a call-to-action button, two LinearLayout sections named lytShimmer and lytContent, two
 * image views and three text views. The inflate overloads build the tree and pass it to bind,
 * which looks up the children in a fixed order and fails on the first absent one. Once built, the
 * holder only exposes the references and does not change any view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;
import com.google.android.material.button.MaterialButton;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btCta;

  @NonNull
  public final LinearLayout lytShimmer;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final AppCompatImageView imageView3;

  private ItemNotificationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btCta,
      @NonNull LinearLayout lytShimmer, @NonNull LinearLayout lytContent,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView textView1, @NonNull TextView textView5,
      @NonNull TextView textView3, @NonNull AppCompatImageView imageView3) {
    this.rootView = rootView;
    this.btCta = btCta;
    this.lytShimmer = lytShimmer;
    this.lytContent = lytContent;
    this.ivIcon = ivIcon;
    this.textView1 = textView1;
    this.textView5 = textView5;
    this.textView3 = textView3;
    this.imageView3 = imageView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container is available to turn the root's layout_
    // attributes into layout parameters. The caller must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, from btCta first to imageView3 last. The first null breaks
    // out with id still holding that view's id, so only one missing view is reported even when
    // several are absent.
    missingId: {
      id = R.id.btCta;
      MaterialButton btCta = ViewBindings.findChildViewById(rootView, id);
      if (btCta == null) {
        break missingId;
      }

      id = R.id.lytShimmer;
      LinearLayout lytShimmer = ViewBindings.findChildViewById(rootView, id);
      if (lytShimmer == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eight children are found. A layout whose
      // root is some other type passes every lookup and then fails here with a ClassCastException.
      return new ItemNotificationBinding((LinearLayout) rootView, btCta, lytShimmer, lytContent,
          ivIcon, textView1, textView5, textView3, imageView3);
    }
    // getResourceName turns the numeric id into its full resource name, and that name is what the
    // message shows instead of the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
