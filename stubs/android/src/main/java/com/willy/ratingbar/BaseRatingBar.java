// Stand-in for com.willy.ratingbar.BaseRatingBar (SimpleRatingBar, not served here): a row of stars that holds a
// rating, set by code or by the user's touch (unless it is an indicator), and reports each change.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Draws each star as a clipped filled layer over an empty one, and reads its XML settings straight
 * from the raw attributes. Unlike SimpleRatingBar, it has no minimum-stars setting.
 */
public class BaseRatingBar extends LinearLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private boolean isIndicator;
    private int filledRes;
    private int emptyRes;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float initialRating = 0f;
        if (attrs != null) {
            numStars = Math.max(0, attrs.getAttributeIntValue(APP_NS, "srb_numStars", numStars));
            stepSize = attrs.getAttributeFloatValue(APP_NS, "srb_stepSize", stepSize);
            isIndicator = attrs.getAttributeBooleanValue(APP_NS, "srb_isIndicator", false);
            initialRating = attrs.getAttributeFloatValue(APP_NS, "srb_rating", 0f);
            filledRes = attrs.getAttributeResourceValue(APP_NS, "srb_drawableFilled", 0);
            emptyRes = attrs.getAttributeResourceValue(APP_NS, "srb_drawableEmpty", 0);
        }
        if (stepSize <= 0f || stepSize > 1f) {
            stepSize = 1f;
        }
        buildStars();
        rating = clamp(initialRating);
        showRating();
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        this.numStars = Math.max(0, numStars);
        buildStars();
        setRating(rating);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float touched = ratingAt(event.getX());
                if (touched >= 0f) {
                    changeRating(touched, true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Called for each star that the user's touch has just filled. */
    protected void onStarFilledByUser(ImageView star) {
    }

    private void changeRating(float newRating, boolean fromUser) {
        float value = clamp(newRating);
        // An equal value returns here, so tapping the star that already matches the rating never
        // clears it; SimpleRatingBar clears the rating in that case by default.
        if (value == rating) {
            return;
        }
        float previous = rating;
        rating = value;
        showRating();
        if (fromUser) {
            for (int i = (int) Math.floor(previous); i < Math.ceil(value) && i < getChildCount(); i++) {
                onStarFilledByUser((ImageView) getChildAt(i));
            }
        }
        if (listener != null) {
            listener.onRatingChange(this, rating, fromUser);
        }
    }

    /** The rating a touch at x gives: whole stars to its left plus its place in the star, in steps. */
    private float ratingAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (x < star.getRight() || i == getChildCount() - 1) {
                float width = Math.max(1, star.getWidth());
                float inStar = Math.max(0f, Math.min(1f, (x - star.getLeft()) / width));
                float steps = (float) Math.ceil(inStar / stepSize);
                return i + Math.max(stepSize, steps * stepSize);
            }
        }
        return -1f;
    }

    private float clamp(float value) {
        return Math.max(0f, Math.min(numStars, value));
    }

    private void buildStars() {
        removeAllViews();
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            Drawable empty = starDrawable(emptyRes, Color.parseColor("#FFDDDDDD"));
            Drawable filled = starDrawable(filledRes, Color.parseColor("#FFFFC107"));
            star.setImageDrawable(new LayerDrawable(new Drawable[] {
                    empty, new ClipDrawable(filled, Gravity.START, ClipDrawable.HORIZONTAL)}));
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void showRating() {
        for (int i = 0; i < getChildCount(); i++) {
            float fill = Math.max(0f, Math.min(1f, rating - i));
            LayerDrawable layers = (LayerDrawable) ((ImageView) getChildAt(i)).getDrawable();
            layers.getDrawable(1).setLevel(Math.round(fill * 10000));
        }
    }

    private Drawable starDrawable(int res, int color) {
        if (res != 0) {
            return getResources().getDrawable(res, getContext().getTheme()).mutate();
        }
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? 12f : 5f;
            float px = 12f + (float) (radius * Math.cos(angle));
            float py = 12f + (float) (radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
        ShapeDrawable star = new ShapeDrawable(new PathShape(path, 24f, 24f));
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        star.setIntrinsicWidth(size);
        star.setIntrinsicHeight(size);
        star.getPaint().setColor(color);
        return star;
    }
}
