/*
 * Lets a caller decide whether this layout takes touch events from its children: when
 * onInterceptTouchListener is set, its result replaces the default interception.
 */
package com.eldarel.wallet.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

class CustomLinearLayout(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var onInterceptTouchListener: ((event: MotionEvent) -> Boolean)? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return onInterceptTouchListener?.invoke(ev) ?: super.onInterceptTouchEvent(ev)
    }
}
