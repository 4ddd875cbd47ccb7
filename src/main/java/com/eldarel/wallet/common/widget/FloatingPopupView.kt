/*
 * Shows a short message bubble above an anchor view, on top of the activity's content frame. show
 * adds the popup to the android.R.id.content FrameLayout and caps its width to the frame width
 * minus the side paddings. It waits for the first global layout pass, when sizes are known, and
 * then computes x and y from the anchor's rect mapped into the frame's coordinates. An optional
 * lifecycle owner removes the popup on ON_STOP; otherwise the caller must remove it with
 * removeFromParent.
 */
package com.eldarel.wallet.common.widget

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ui2.dpToPxInt
import app.ui.binding2.ItemIconTextBinding

class FloatingPopupView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context) {

    private val binding = ItemIconTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Detaches from whichever ViewGroup holds the view, and does nothing when it has no parent, so
     * repeated calls have no further effect.
     */
    fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    fun setMessage(message: String) {
        binding.titleView.text = message
    }

    companion object {
        fun show(
            activity: Activity,
            anchorView: View,
            message: String,
            paddingLeft: Int = 16.dpToPxInt,
            paddingRight: Int = 16.dpToPxInt,
            fullWidth: Boolean = false,
            lifecycleOwner: LifecycleOwner? = null
        ): FloatingPopupView? {
            // Returns null before creating anything when the activity has no content frame of that
            // type.
            val rootView = activity.findViewById<FrameLayout>(android.R.id.content) ?: return null
            val popupView = FloatingPopupView(activity).apply {
                // Taken from the frame's width at call time; e.g. a 1080px frame with 48px
                // paddings on each side gives a cap of 984px.
                maxWidth = rootView.width - (paddingLeft + paddingRight)
                rootView.addView(
                    this,
                    if (fullWidth) maxWidth else ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // Bind popupView with the lifeCycle
            lifecycleOwner?.lifecycle?.addObserver(object : LifecycleEventObserver {
                // The observer removes itself first, so the popup is torn down on the first stop
                // only, and then detaches the popup from the frame.
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_STOP) {
                        lifecycleOwner.lifecycle.removeObserver(this)
                        rootView.removeView(popupView)
                    }
                }
            })

            popupView.viewTreeObserver.apply {
                addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The drawing rect is in the anchor's own coordinates; offsetting it into
                        // the frame's coordinates makes it comparable with the popup's x and y,
                        // which are relative to the frame.
                        val anchorViewRect = Rect().also { anchorView.getDrawingRect(it) }
                        rootView.offsetDescendantRectToMyCoords(anchorView, anchorViewRect)

                        // Update its position and size based on anchorView
                        popupView.x = if (fullWidth) {
                            paddingLeft.toFloat()
                        } else {
                            // Right-aligns the popup with the anchor: anchor right 900 and popup
                            // width 300 give x 600. If the result is at or left of paddingLeft,
                            // the popup is pinned to paddingLeft and widened to maxWidth instead.
                            val popupViewStartPosition = anchorViewRect.right.toFloat() - popupView.width
                            if (popupViewStartPosition > paddingLeft) {
                                popupViewStartPosition
                            } else {
                                paddingLeft.toFloat().also {
                                    popupView.layoutParams =
                                        popupView.layoutParams!!.apply { // update width
                                            width = popupView.maxWidth
                                        }
                                }
                            }
                        }
                        // Puts the popup's bottom 12dp above the anchor's top, so an anchor near
                        // the top of the frame yields a negative y.
                        popupView.y =
                            anchorViewRect.top.toFloat() - (popupView.height + 12.dpToPxInt)
                        popupView.isActivated = true
                        // A layout is requested because the width may have just changed; the
                        // listener is removed in the same call, so the positioning runs once.
                        popupView.requestLayout()

                        // The observer captured by apply can stop being alive once the view's
                        // attachment changes, so removal then goes through the view's current
                        // observer.
                        if (isAlive) {
                            removeOnGlobalLayoutListener(this)
                        } else {
                            popupView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    }
                })

                popupView.setMessage(message)
            }
            return popupView
        }
    }
}
