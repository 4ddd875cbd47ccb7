/*
 * A TextInputLayout that keeps an added EditText's hint on the EditText itself, instead of letting
 * the layout take it over as its floating label.
 */
package com.eldarel.wallet.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class InputTextLayoutNoHint extends TextInputLayout {
    public InputTextLayoutNoHint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputTextLayoutNoHint(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            // Store the hint from EditText
            CharSequence saveHint = editText.getHint();
            // Clear the hint from EditText
            editText.setHint(null);
            // With the hint cleared, the layout finds no hint on the child to take over while it
            // adds it.
            super.addView(child, index, params);
            // Restoring the hint afterwards leaves it showing inside the field as ordinary
            // placeholder text.
            editText.setHint(saveHint);
        } else {
            // Children that are not EditText are added unchanged.
            super.addView(child, index, params);
        }
    }
}
