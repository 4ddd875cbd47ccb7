/*
 * A LinearLayout that inflates a title view and a content view, then sets their text, colour, font
 * style and an end-side drawable from XML attributes. Setters let callers change each text, colour
 * and style afterwards, and getContent hands out the content view itself.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.StyleableIds;

import com.eldarel.wallet.R;

public class TitleTextView extends LinearLayout {
    private TextView titleView;
    private TextView contentView;

    private int titleColor = Color.BLACK;
    private int contentColor = Color.BLACK;

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates the layout resource with this view as its parent.
        inflate(getContext(), 2131559170, this);

        titleView = findViewById(R.id.title_header_title);
        contentView = findViewById(R.id.title_header_content);

        String titleValue = "";
        String contentValue = "";

        int titleFontStyle = 0;
        int contentFontStyle = 0;

        Drawable rightDrawable = null;

        // Without attributes, the title is set to empty text, both colours are black, both styles
        // are 0 and there is no end drawable.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.titleTextViewAttrs, 0, 0);
            try {
                // These are positions in StyleableIds.titleTextViewAttrs: 5 is the title, 4 the
                // content, 1 the title colour, 0 the content colour, 6 and 2 the title and content
                // font styles, and 3 the drawable.
                titleValue = a.getString(5);
                contentValue = a.getString(4);
                titleColor = a.getColor(1, Color.BLACK);
                contentColor = a.getColor(0, Color.BLACK);
                titleFontStyle = a.getInt(6, 0);
                contentFontStyle = a.getInt(2, 0);
                rightDrawable = a.getDrawable(3);
            } finally {
                a.recycle();
            }
        }

        titleView.setText(titleValue);
        titleView.setTextColor(titleColor);

        // The relative end slot sits on the right in left-to-right layouts and on the left in
        // right-to-left ones; a null drawable leaves that slot empty.
        contentView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, rightDrawable, null);

        contentView.setTextColor(contentColor);
        // Style values are Typeface style constants; for example, 1 makes the text bold and 3
        // makes it bold italic.
        setTitleStyle(titleFontStyle);
        setContentStyle(contentFontStyle);

        // Unlike the title, the content is set only when non-empty, so any text the inflated
        // layout gives contentView stays when the attribute is missing.
        if (!TextUtils.isEmpty(contentValue)) {
            contentView.setText(contentValue);
        }
    }

    /**
     * Returns the live view, so callers can change anything on it directly.
     */
    public TextView getContent() {
        return contentView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public void setContentStyle(int style) {
        // Derives a styled typeface from the view's current one, so the font family is kept.
        contentView.setTypeface(contentView.getTypeface(), style);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleStyle(int style) {
        titleView.setTypeface(titleView.getTypeface(), style);
    }
}
