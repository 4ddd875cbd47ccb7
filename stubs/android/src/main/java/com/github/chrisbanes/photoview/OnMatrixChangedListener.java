// Stand-in for com.github.chrisbanes.photoview.OnMatrixChangedListener (PhotoView, not served here): told the
// displayed image's bounds after each zoom or pan.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {
    void onMatrixChanged(RectF rect);
}
