/*
 * Binds a LinearLayout holding a title and a subtitle text view. inflate builds the views with no
 * parent, and inflateInto lets the caller supply a parent and choose whether to attach. Both end
 * in bind, which finds the two text views by id or throws a NullPointerException naming the
 * missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldarel.wallet.R;

public final class TwoTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Always the same object as rootView: bind passes the root for both, so this field is not looked
   * up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private TwoTextBinding2(@NonNull LinearLayout rootView, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText, @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to supply layout parameters for the root, and
    // nothing is attached.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static TwoTextBinding2 inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is done by addView
    // below. attachToParent true therefore requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding2 bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout twice, once for rootView and once for rootLayout, so a
      // root of any other type throws ClassCastException.
      return new TwoTextBinding2((LinearLayout) rootView, subtitleText, titleText,
          (LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
