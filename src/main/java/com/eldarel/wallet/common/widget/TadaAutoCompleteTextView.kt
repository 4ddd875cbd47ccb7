/*
 * An autocomplete field that can show a clear icon in its left or right drawable slot; tapping the
 * icon empties the field. The icon shows while the field is focused and holds text, or at all
 * times if clearAlways is set. The view registers itself as its own touch, focus and text
 * listener, and it calls any listeners set from outside after its own handling. updateIconBounds
 * chooses and sizes the icon, and setClearIconVisible puts it into the slot or takes it out.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import com.eldarel.wallet.R
import app.widget.OnNavigationListener

class TadaAutoCompleteTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
): AppCompatAutoCompleteTextView(context, attrs), View.OnTouchListener, View.OnFocusChangeListener, TextChangeWatcher.TextChangeListener {

    private var iconLocation: IconLocation? = IconLocation.RIGHT
    private var iconEnabled: Boolean = false
    private var fallbackIcon: Drawable? = null
    private var clearAlways: Boolean = false
    private var clearIcon: Drawable? = null
    private var externalTouchListener: View.OnTouchListener? = null
    private var externalFocusListener: View.OnFocusChangeListener? = null

    init {
        readAttributes(context, attrs)
    }

    /**
     * Always true, so filtering and the dropdown run even when no text has been typed.
     */
    override fun enoughToFilter(): Boolean {
        return true
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        // These calls go to super because the overrides below only store external listeners, which
        // keeps this view as the listener that is actually registered.
        super.setOnTouchListener(this)
        super.setOnFocusChangeListener(this)
        addTextChangedListener(TextChangeWatcher(this, this))
        updateIconBounds()

        val array = context.obtainStyledAttributes(attrs, R.styleable.TadaAutoCompleteTextView)

        iconEnabled = array.getBoolean(6, iconEnabled)
        clearAlways = array.getBoolean(0, false)

        fallbackIcon = null

        val left = array.getDrawable(2)
        val right = array.getDrawable(3)
        val bottom = array.getDrawable(1)
        val top = array.getDrawable(4)

        this.fallbackIcon = array.getDrawable(5)

        setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)

        array.recycle()

        val location = if (iconEnabled) IconLocation.RIGHT else null

        setIconLocation(location)

        // With location RIGHT, this hides the right drawable from the attributes unless
        // clearAlways is set, because that drawable has become clearIcon and now shows only when
        // needed.
        setClearIconVisible(false)
    }

    /**
     * Takes the drawable in the current icon slot as the clear icon, falling back to fallbackIcon
     * and then to the close drawable. It then raises the minimum height to fit the icon: paddings
     * of 8 and 8 with a 24-pixel icon give 40.
     */
    private fun updateIconBounds() {
        clearIcon = null

        iconLocation?.let {
            clearIcon = compoundDrawables[it.idx]
        }

        if (clearIcon == null) {
            clearIcon = fallbackIcon ?: ContextCompat.getDrawable(context, R.drawable.close)
        }

        clearIcon!!.setBounds(0, 0, clearIcon!!.intrinsicWidth, clearIcon!!.intrinsicHeight)

        val height = paddingTop + clearIcon!!.intrinsicHeight + paddingBottom

        if (suggestedMinimumHeight < height) {
            minimumHeight = height
        }
    }

    private fun getDisplayedDrawable(): Drawable? {
        return iconLocation?.let { compoundDrawables[iconLocation?.idx!!] }
    }

    private fun setClearIconVisible(vis: Boolean) {
        val wasVisible = getDisplayedDrawable() != null
        val shouldShow = vis || clearAlways

        // Acts only when visibility changes. When no location is set, neither side slot is
        // replaced, so nothing changes.
        if (shouldShow != wasVisible) {
            val icon = if (shouldShow) this.clearIcon else null

            val temp = compoundDrawables
            // Calls super directly so the override does not rerun updateIconBounds and replace
            // clearIcon with whatever is in the slot being cleared.
            super.setCompoundDrawables(
                if (iconLocation == IconLocation.LEFT) icon else temp[0],
                temp[1],
                if (iconLocation == IconLocation.RIGHT) icon else temp[2],
                temp[3]
            )
        }
    }

    override fun onTextChanged(view:EditText, text: String) {
        // Reacts only while the field is focused; focus changes show or hide the icon at other
        // times.
        if (this.isFocused) {
            setClearIconVisible(text.isNotEmpty())
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            setClearIconVisible(this.text.isNotEmpty() || clearAlways)
        } else {
            setClearIconVisible(false)
        }

        externalFocusListener?.onFocusChange(view, hasFocus)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyPreIme(keyCode, event)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Every touch opens the dropdown, including touches on the clear icon.
        showDropDown()
        var cancel: Boolean = false

        if (getDisplayedDrawable() != null) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // The hit zone covers the icon and the padding beside it: with width 300, right
            // padding 16 and a 24-wide icon, x runs from 260 to 300.
            val left = if (iconLocation == IconLocation.LEFT) 0 else width - paddingRight - clearIcon!!.intrinsicWidth
            val right = if (iconLocation == IconLocation.LEFT) paddingLeft + clearIcon!!.intrinsicWidth else width

            // A touch on the clear icon is consumed; releasing it clears the text
            if (left <= x && x <= right && y >= 0 && y <= (bottom - top)) {
                if (event.action == MotionEvent.ACTION_UP) {
                    setText("")
                }
                return true
            }
        }

        // Touches outside the icon go to the external listener, and its result is returned; with
        // no external listener they are not consumed.
        externalTouchListener?.let { cancel = it.onTouch(view, event) }

        return cancel
    }


    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // Bounds are updated from the drawables still in place, before super installs the new
        // ones.
        updateIconBounds()
        super.setCompoundDrawables(left, top, right, bottom)
    }

    fun setIconLocation(loc: IconLocation?) {
        iconLocation = loc
        updateIconBounds()
    }

    fun setListener(listener: AutoCompleteListener) {

    }

    override fun setOnFocusChangeListener(f: View.OnFocusChangeListener) {
        externalFocusListener = f
    }

    fun setOnNavigation(onNavigation: OnNavigationListener) {

    }

    override fun setOnTouchListener(l: View.OnTouchListener) {
        externalTouchListener = l
    }

    fun setRightButtonClickListener(rightButtonClickListener: RightButtonClickListener) {

    }

    enum class IconLocation(internal val idx: Int) {
        LEFT(0),
        RIGHT(2)
    }

    interface AutoCompleteListener {

    }

    interface RightButtonClickListener {

    }

}
