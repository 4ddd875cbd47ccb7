// Stand-in for com.willy.ratingbar.ScaleRatingBar (SimpleRatingBar, not served here): the rating bar whose stars
// scale up briefly as the user's touch fills them.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onStarFilledByUser(ImageView star) {
        star.animate().cancel();
        star.setScaleX(1.2f);
        star.setScaleY(1.2f);
        star.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
    }
}
