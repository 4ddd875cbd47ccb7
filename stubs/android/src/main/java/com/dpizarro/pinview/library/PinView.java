// Stand-in for com.dpizarro.pinview.library.PinView (not served here): a row of one-digit boxes that moves the
// focus on as each digit is typed and back on delete; the digits read together as the entered PIN.
package com.dpizarro.pinview.library;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

public class PinView extends LinearLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Of the layout attributes only numberPinBoxes is read; the library's other styling
        // attributes have no effect here.
        int boxes = attrs == null ? 4 : attrs.getAttributeIntValue(APP_NS, "numberPinBoxes", 4);
        for (int i = 0; i < boxes; i++) {
            addView(createBox(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The digits typed so far, in box order. */
    public String getPinResults() {
        StringBuilder pin = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            pin.append(((EditText) getChildAt(i)).getText());
        }
        return pin.toString();
    }

    private EditText createBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        box.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1 && index + 1 < getChildCount()) {
                    getChildAt(index + 1).requestFocus();
                }
            }
        });
        box.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && box.getText().length() == 0 && index > 0) {
                EditText previous = (EditText) getChildAt(index - 1);
                previous.setText("");
                previous.requestFocus();
                return true;
            }
            return false;
        });
        return box;
    }
}
