/*
 * Shows or hides an image view with one animation set that runs two animations together: a 300 ms
 * horizontal slide between 30 pixels left of its spot and its translationX, and a 200 ms fade. Its
 * visibility is switched at once, when the set starts.
 */
package app.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public abstract class ViewAnimations {

    private static final long DURATION_LONG_MS = 300;
    private static final long DURATION_SHORT_MS = 200;

    public static void animateIn(ImageView imageView) {
        AnimationSet animationSet = new AnimationSet(true);

        Animation animation = new TranslateAnimation(-30, imageView.getTranslationX(), 0, 0);
        animation.setDuration(DURATION_LONG_MS);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);

        animation = new AlphaAnimation(0, 1);
        animation.setDuration(DURATION_SHORT_MS);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);

        imageView.startAnimation(animationSet);
        // Visibility flips when the animation starts, not when it ends; setFillAfter(true) on the
        // fade keeps the view fully opaque afterwards.
        imageView.setVisibility(View.VISIBLE);
    }

    public static void animateOut(ImageView imageView) {
        AnimationSet animationSet = new AnimationSet(true);

        Animation animation = new TranslateAnimation(imageView.getTranslationX(), -30, 0, 0);
        animation.setDuration(DURATION_LONG_MS);
        animation.setFillAfter(false);
        animationSet.addAnimation(animation);

        animation = new AlphaAnimation(1, 0);
        animation.setDuration(DURATION_SHORT_MS);
        animation.setFillAfter(true);
        animationSet.addAnimation(animation);

        imageView.startAnimation(animationSet);
        // The view turns INVISIBLE immediately, yet Android still draws a child that has a running
        // animation, so the slide and fade stay visible until they finish.
        imageView.setVisibility(View.INVISIBLE);
    }

}
