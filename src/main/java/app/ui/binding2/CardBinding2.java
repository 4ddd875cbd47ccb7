/*
 * Holds typed references to a card layout's views. inflate creates the layout and passes its root
 * to bind. bind looks up four required children by ID in a fixed order and either builds the
 * binding or throws, naming the first missing view. The fields are set once in the private
 * constructor, so an instance exists only when every lookup succeeded.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows ViewBinding's View return type to
   * FrameLayout.
   */
  private final FrameLayout rootView;

  public final AppCompatImageView icon;

  public final ConstraintLayout content;

  public final MaterialCardView card;

  public final TextView titleText;

  private CardBinding2(FrameLayout rootView, AppCompatImageView icon, ConstraintLayout content,
      MaterialCardView card, TextView titleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.card = card;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters;
    // the view is added by hand below, so bind always receives the inflated root. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(2131558877, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named in the error.
    int id;
    // Each step sets id before searching, so a break leaves id at the failing view, and lookups
    // after the first missing one never run.
    missingId: {
      id = 2131363198;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131363518;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363519;
      MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131364439;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root type throws ClassCastException
      // here.
      return new CardBinding2((FrameLayout) rootView, icon, content, card, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means one lookup returned null; getResourceName turns its numeric id into
    // a resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
