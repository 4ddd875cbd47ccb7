// Stand-in for com.mukeshsolanki.OtpView (android-otpview-pinview, not served here): a code field drawn as
// itemCount boxes, one character each, that takes at most itemCount characters and reports the full code.
package com.mukeshsolanki;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class OtpView extends AppCompatEditText {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnOtpCompletionListener {
        void onOtpCompleted(String otp);
    }

    private int itemCount = 4;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private OnOtpCompletionListener completionListener;

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemWidth = Math.round(48 * density);
        itemHeight = Math.round(48 * density);
        itemSpacing = Math.round(4 * density);
        if (attrs != null) {
            // Only OtpItemCount is read from the layout here, so the item width, height and
            // spacing stay at 48dp, 48dp and 4dp whatever the XML says; the library also reads its
            // item size, spacing and line attributes from the layout.
            itemCount = attrs.getAttributeIntValue(APP_NS, "OtpItemCount", itemCount);
        }
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(Math.max(1f, 2 * density));
        setBackground(null);
        setCursorVisible(false);
        applyLength();
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = Math.max(1, itemCount);
        applyLength();
        requestLayout();
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        requestLayout();
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
        requestLayout();
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        requestLayout();
    }

    public void setOtpCompletionListener(OnOtpCompletionListener listener) {
        this.completionListener = listener;
    }

    private void applyLength() {
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(itemCount)});
        CharSequence text = getText();
        if (text != null && text.length() > itemCount) {
            setText(text.subSequence(0, itemCount));
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also runs from the superclass constructor, before this class's fields are set.
        if (boxPaint == null) {
            return;
        }
        if (text.length() != getSelectionEnd()) {
            setSelection(text.length());
        }
        if (completionListener != null && text.length() == itemCount) {
            completionListener.onOtpCompleted(text.toString());
        }
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        CharSequence text = getText();
        if (boxPaint != null && text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + itemCount * itemWidth + (itemCount - 1) * itemSpacing;
        int height = getPaddingTop() + getPaddingBottom() + itemHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setColor(getCurrentTextColor());
        float half = boxPaint.getStrokeWidth() / 2;
        for (int i = 0; i < itemCount; i++) {
            float left = getPaddingLeft() + i * (itemWidth + itemSpacing);
            float top = getPaddingTop();
            box.set(left + half, top + half, left + itemWidth - half, top + itemHeight - half);
            // Every box is drawn as a rectangle outline in the text colour. The library's line and
            // none view types and its line colour attribute have no effect in this stub.
            canvas.drawRect(box, boxPaint);
            if (text != null && i < text.length()) {
                float baseline = box.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(text, i, i + 1, box.centerX(), baseline, textPaint);
            }
        }
    }
}
