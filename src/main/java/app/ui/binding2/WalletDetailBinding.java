/*
 * Collects direct references to the required children of one inflated screen layout whose root is
 * a ConstraintLayout, so callers can reach views through public fields instead of repeated
 * lookups. The static bind method is the only way to get an instance. It looks up each child by
 * integer view id under the given root. If a lookup finds nothing, it throws with that id's
 * resource name; otherwise it passes the root and every found view to the private constructor.
 * getRoot hands the root back to whoever attaches it, and callers must inflate the matching layout
 * before calling bind, since nothing here inflates views.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.eldarel.wallet.common.widget.SteppedView;
import com.eldarel.wallet.common.widget.TitleTextView;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * Final and with a private constructor, so instances come only from bind; implementing ViewBinding
 * lets generic code take any binding and reach its root through getRoot alone.
 */
public final class WalletDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout rather than View; the cast in bind is what narrows
   * the incoming View, and getRoot exposes it with that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton materialButton1;

  @NonNull
  public final AppCompatImageButton imageButton1;

  @NonNull
  public final AppCompatImageButton imageButton2;

  @NonNull
  public final MaterialButton materialButton2;

  @NonNull
  public final AppCompatTextView appCompatTextView1;

  @NonNull
  public final MaterialCardView cardView1;

  @NonNull
  public final MaterialCardView cardView2;

  @NonNull
  public final FrameLayout frameLayout1;

  /**
   * A ConstraintLayout Group holds no children of its own; it lists referenced ids, and visibility
   * or elevation set on it is applied to each referenced view, so one call on this field shows or
   * hides several views at once.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * Typed as plain View, so its lookup in bind accepts a widget of any class carrying that id and
   * cannot fail on a type mismatch, only on absence.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final AppCompatTextView appCompatTextView2;

  @NonNull
  public final TextView textView2;

  /**
   * ScaleRatingBar comes from the imported third-party rating bar library, so its methods are that
   * library's widget API rather than the platform rating bar's.
   */
  @NonNull
  public final ScaleRatingBar ratingBar;

  /**
   * Stored like any other child; because lookups search under the root, views nested inside this
   * scroll container are found directly without going through it.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SteppedView steppedView;

  @NonNull
  public final AppCompatTextView appCompatTextView3;

  @NonNull
  public final AppCompatTextView appCompatTextView4;

  @NonNull
  public final AppCompatTextView appCompatTextView5;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final AppCompatTextView appCompatTextView6;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final AppCompatTextView appCompatTextView7;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final AppCompatTextView appCompatTextView8;

  @NonNull
  public final AppCompatTextView appCompatTextView9;

  /**
   * TitleTextView and SteppedView come from the app's shared widget package; this binding only
   * stores them and configures nothing on them.
   */
  @NonNull
  public final TitleTextView toolbarTitle;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final AppCompatTextView appCompatTextView10;

  @NonNull
  public final AppCompatTextView appCompatTextView11;

  @NonNull
  public final AppCompatTextView appCompatTextView12;

  @NonNull
  public final AppCompatTextView appCompatTextView13;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final TextView textView18;

  /**
   * The last field and the last lookup in bind, so if only this view is missing, every earlier
   * lookup has already run before the failure is reported.
   */
  @NonNull
  public final WebView webView;

  /**
   * Stores each argument in the field of the same name and checks nothing, so the non-null rule
   * rests on bind alone. Many parameters share a type (TextView, LinearLayout, AppCompatTextView),
   * so swapping two neighbours here or in the argument list of bind still compiles but silently
   * binds the wrong view; the two orders must stay identical.
   */
  private WalletDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton materialButton1, @NonNull AppCompatImageButton imageButton1,
      @NonNull AppCompatImageButton imageButton2, @NonNull MaterialButton materialButton2,
      @NonNull AppCompatTextView appCompatTextView1, @NonNull MaterialCardView cardView1,
      @NonNull MaterialCardView cardView2, @NonNull FrameLayout frameLayout1,
      @NonNull Group contentGroup, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull AppCompatImageView appCompatImageView,
      @NonNull View divider, @NonNull View divider1, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
      @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
      @NonNull ConstraintLayout constraintLayout1, @NonNull ConstraintLayout constraintLayout2,
      @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout12, @NonNull LinearLayout linearLayout13,
      @NonNull LinearLayout linearLayout14, @NonNull ConstraintLayout constraintLayout3,
      @NonNull LinearLayout linearLayout15, @NonNull ConstraintLayout constraintLayout4,
      @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout16,
      @NonNull ConstraintLayout constraintLayout5, @NonNull TextView textView1,
      @NonNull AppCompatTextView appCompatTextView2, @NonNull TextView textView2,
      @NonNull ScaleRatingBar ratingBar, @NonNull NestedScrollView nestedScrollView,
      @NonNull SteppedView steppedView, @NonNull AppCompatTextView appCompatTextView3,
      @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView12, @NonNull AppCompatTextView appCompatTextView6,
      @NonNull TextView textView13, @NonNull AppCompatTextView appCompatTextView7,
      @NonNull TextView textView14, @NonNull AppCompatTextView appCompatTextView8,
      @NonNull AppCompatTextView appCompatTextView9, @NonNull TitleTextView toolbarTitle,
      @NonNull TextView textView15, @NonNull AppCompatTextView appCompatTextView10,
      @NonNull AppCompatTextView appCompatTextView11, @NonNull AppCompatTextView appCompatTextView12,
      @NonNull AppCompatTextView appCompatTextView13, @NonNull TextView textView16,
      @NonNull TextView textView17, @NonNull ConstraintLayout constraintLayout6,
      @NonNull LinearLayout linearLayout17, @NonNull LinearLayout linearLayout18,
      @NonNull TextView textView18, @NonNull WebView webView) {
    // No listeners, defaults or visibility are set during construction; any view setup belongs to
    // the caller after bind returns.
    this.rootView = rootView;
    this.materialButton1 = materialButton1;
    this.imageButton1 = imageButton1;
    this.imageButton2 = imageButton2;
    this.materialButton2 = materialButton2;
    this.appCompatTextView1 = appCompatTextView1;
    this.cardView1 = cardView1;
    this.cardView2 = cardView2;
    this.frameLayout1 = frameLayout1;
    this.contentGroup = contentGroup;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.appCompatImageView = appCompatImageView;
    this.divider = divider;
    this.divider1 = divider1;
    this.linearLayout1 = linearLayout1;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayout9 = linearLayout9;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.constraintLayout3 = constraintLayout3;
    this.linearLayout15 = linearLayout15;
    this.constraintLayout4 = constraintLayout4;
    this.frameLayout2 = frameLayout2;
    this.linearLayout16 = linearLayout16;
    this.constraintLayout5 = constraintLayout5;
    this.textView1 = textView1;
    this.appCompatTextView2 = appCompatTextView2;
    this.textView2 = textView2;
    this.ratingBar = ratingBar;
    this.nestedScrollView = nestedScrollView;
    this.steppedView = steppedView;
    this.appCompatTextView3 = appCompatTextView3;
    this.appCompatTextView4 = appCompatTextView4;
    this.appCompatTextView5 = appCompatTextView5;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.appCompatTextView6 = appCompatTextView6;
    this.textView13 = textView13;
    this.appCompatTextView7 = appCompatTextView7;
    this.textView14 = textView14;
    this.appCompatTextView8 = appCompatTextView8;
    this.appCompatTextView9 = appCompatTextView9;
    this.toolbarTitle = toolbarTitle;
    this.textView15 = textView15;
    this.appCompatTextView10 = appCompatTextView10;
    this.appCompatTextView11 = appCompatTextView11;
    this.appCompatTextView12 = appCompatTextView12;
    this.appCompatTextView13 = appCompatTextView13;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.constraintLayout6 = constraintLayout6;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.textView18 = textView18;
    this.webView = webView;
  }

  /**
   * Returns the same object that was passed to bind, with the narrower ConstraintLayout type
   * through a covariant return; every other field was found by searching under this root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts any View but only succeeds when it contains every required id, so passing a view
   * inflated from another layout normally ends in the NullPointerException below. A found view
   * whose class does not match the local variable's type throws ClassCastException at that
   * assignment instead, because the generic result of findChildViewById is cast to the declared
   * type. If all lookups pass but the root itself is not a ConstraintLayout, the cast in the
   * return statement throws ClassCastException.
   */
  @NonNull
  public static WalletDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the search.
    int id;
    // A labeled block rather than a loop: each break missingId jumps past the return to the error
    // code after the block, and because id is declared outside it, it still holds the id of the
    // lookup that failed. The label shares its name with the String below; Java keeps labels in a
    // separate namespace, so they do not clash.
    missingId: {
      // id is overwritten before each lookup, so at any break it holds exactly the id that just
      // returned null; a new lookup must set id first, or its failure would be reported under the
      // previous view's name.
      id = 2131362101;
      // The result type is inferred from the variable, so the view comes back typed without an
      // explicit cast; null means no view with this id exists under rootView.
      MaterialButton materialButton1 = ViewBindings.findChildViewById(rootView, id);
      // Example: if this first lookup returns null, control leaves the block at once, none of the
      // later lookups run, and the exception names this first id.
      if (materialButton1 == null) {
        break missingId;
      }

      id = 2131362119;
      AppCompatImageButton imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = 2131362121;
      AppCompatImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = 2131362163;
      MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
      if (materialButton2 == null) {
        break missingId;
      }

      id = 2131362212;
      AppCompatTextView appCompatTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView1 == null) {
        break missingId;
      }

      id = 2131362434;
      MaterialCardView cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = 2131362435;
      MaterialCardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = 2131362615;
      FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout1 == null) {
        break missingId;
      }

      // A Group is itself a view in the hierarchy, so it is found by id like any other child, not
      // through the views it references.
      id = 2131362832;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = 2131362972;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = 2131363001;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = 2131363003;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131363234;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      // With View as the target type, whatever widget carries this id passes; only absence fails
      // this lookup.
      id = 2131363379;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363380;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131363460;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // The id set just above is lower than the one before it: lookups run in field order, not id
      // order, and that order only decides which view gets reported when more than one is absent.
      id = 2131363406;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131363407;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131363461;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131363462;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131363464;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = 2131363465;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = 2131363466;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = 2131363467;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }

      id = 2131363470;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131363471;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131363472;
      LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = 2131363473;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = 2131363475;
      LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout12 == null) {
        break missingId;
      }

      id = 2131363476;
      LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = 2131363477;
      LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = 2131363478;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131363479;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = 2131363480;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = 2131363513;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = 2131363538;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = 2131363539;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = 2131363812;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131363824;
      AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView2 == null) {
        break missingId;
      }

      id = 2131363839;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363844;
      // Like every other lookup, a view present under this id but of a different class throws
      // ClassCastException here rather than reaching the missing-view error.
      ScaleRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = 2131363944;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131364090;
      SteppedView steppedView = ViewBindings.findChildViewById(rootView, id);
      if (steppedView == null) {
        break missingId;
      }

      id = 2131364661;
      AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView3 == null) {
        break missingId;
      }

      id = 2131364662;
      AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView4 == null) {
        break missingId;
      }

      id = 2131364666;
      AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView5 == null) {
        break missingId;
      }

      // Another id lower than its predecessor; moving this lookup changes nothing but which
      // missing view is reported first.
      id = 2131364391;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364677;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364678;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364688;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131364689;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364690;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131364691;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131364692;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131364693;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131364699;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131364703;
      AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView6 == null) {
        break missingId;
      }

      id = 2131364704;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = 2131364705;
      AppCompatTextView appCompatTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView7 == null) {
        break missingId;
      }

      id = 2131364706;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = 2131364708;
      AppCompatTextView appCompatTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView8 == null) {
        break missingId;
      }

      id = 2131364503;
      AppCompatTextView appCompatTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView9 == null) {
        break missingId;
      }

      // The lookup only checks that a view with this id exists and can be cast to the app's
      // TitleTextView; nothing about its title is read or set.
      id = 2131364545;
      TitleTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = 2131364727;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = 2131364734;
      AppCompatTextView appCompatTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView10 == null) {
        break missingId;
      }

      id = 2131364735;
      AppCompatTextView appCompatTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView11 == null) {
        break missingId;
      }

      id = 2131364736;
      AppCompatTextView appCompatTextView12 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView12 == null) {
        break missingId;
      }

      id = 2131364737;
      AppCompatTextView appCompatTextView13 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatTextView13 == null) {
        break missingId;
      }

      id = 2131364743;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = 2131364744;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = 2131364823;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = 2131364831;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = 2131364832;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = 2131364841;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every required id was found.
      id = 2131364865;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast narrows the incoming View to the root type the constructor takes. It runs only
      // after all lookups succeed, so a layout whose root is some other ViewGroup fails here with
      // ClassCastException even though every child was found. Arguments follow the constructor's
      // parameter order.
      return new WalletDetailBinding((ConstraintLayout) rootView, materialButton1, imageButton1,
          imageButton2, materialButton2, appCompatTextView1, cardView1, cardView2, frameLayout1,
          contentGroup, imageView1, imageView2, imageView3, appCompatImageView, divider, divider1,
          linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6,
          linearLayout7, linearLayout8, linearLayout9, constraintLayout1, constraintLayout2,
          linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14,
          constraintLayout3, linearLayout15, constraintLayout4, frameLayout2, linearLayout16,
          constraintLayout5, textView1, appCompatTextView2, textView2, ratingBar, nestedScrollView,
          steppedView, appCompatTextView3, appCompatTextView4, appCompatTextView5, textView3,
          textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11,
          textView12, appCompatTextView6, textView13, appCompatTextView7, textView14,
          appCompatTextView8, appCompatTextView9, toolbarTitle, textView15, appCompatTextView10,
          appCompatTextView11, appCompatTextView12, appCompatTextView13, textView16, textView17,
          constraintLayout6, linearLayout17, linearLayout18, textView18, webView);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry form for the message, and throws Resources.NotFoundException instead if
    // the id is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to handle it. The message ends
    // with the resource name found above, which is the name for whichever lookup broke out first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
