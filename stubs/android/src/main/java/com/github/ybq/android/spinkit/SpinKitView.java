// Stand-in for com.github.ybq.android.spinkit.SpinKitView (Android-SpinKit, not served here): an indeterminate
// progress indicator; the framework's ProgressBar does the spinning, tinted with the layout's SpinKit_Color.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Always shows the framework's indeterminate spinner, whatever SpinKit_Style says. Without
 * SpinKit_Color it keeps the theme's tint, where SpinKitView defaults to white.
 */
public class SpinKitView extends ProgressBar {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        if (attrs != null && attrs.getAttributeValue(APP_NS, "SpinKit_Color") != null) {
            int colorRes = attrs.getAttributeResourceValue(APP_NS, "SpinKit_Color", 0);
            int color = colorRes != 0 ? context.getColor(colorRes)
                    : attrs.getAttributeIntValue(APP_NS, "SpinKit_Color", 0);
            setIndeterminateTintList(ColorStateList.valueOf(color));
        }
    }
}
