/*
 * A LinearLayout that inflates a layout holding a number view and a title view and fills both from
 * XML attributes when they are given. Callers can replace either text later. Both views are looked
 * up once during construction and kept in public fields, so init must run before any setter, which
 * the constructor guarantees.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.StyleableIds;

import com.eldarel.wallet.R;

public class NumberedText extends LinearLayout {
    public TextView titleView;
    public TextView numberView;

    private int numberColor = Color.BLACK;
    private int titleColor = Color.BLACK;

    public NumberedText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates the layout resource with this view as its parent, so the views found next are
        // its children.
        inflate(getContext(), 2131559199, this);

        titleView = findViewById(R.id.numbered_text_title);
        numberView = findViewById(R.id.numbered_text_order);

        String titleValue = "";
        String numberValue = "";

        // Without attributes, both texts stay empty and both colours stay black.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.numberedTextAttrs, 0, 0);
            try {
                // These are positions in StyleableIds.numberedTextAttrs: 2 is the title, 0 the
                // number, 1 the number colour and 3 the title colour. A missing string attribute
                // yields null, which setText shows as empty.
                titleValue = a.getString(2);
                numberValue = a.getString(0);
                numberColor = a.getColor(1, Color.BLACK);
                titleColor = a.getColor(3, Color.BLACK);

            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                a.recycle();
            }
        }

        titleView.setText(titleValue);
        numberView.setText(numberValue);
        titleView.setTextColor(titleColor);
        numberView.setTextColor(numberColor);
    }

    /**
     * Changes only the text; the colour read at construction stays.
     */
    public void setNumber(String noOrder) {
        numberView.setText(noOrder);
    }

    public void setText(String title) {
        titleView.setText(title);
    }
}
