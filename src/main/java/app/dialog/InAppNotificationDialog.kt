/*
 * Shows a fixed-size notification dialog while Glide loads inAppNotification.imageUrl, with a
 * spinning image as the loading indicator. When the load succeeds, the card is restyled as a
 * borderless 3:4 frame, the image is shown, the loading layout is hidden and the close icon
 * appears. Both outcomes go through Callback.onError: the error is null on success and an
 * exception on failure. The close icon dismisses the dialog and then calls onDismiss. Tapping the
 * image only records the click and calls onAction, leaving dismissal to the callback.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eldarel.wallet.datasource.db.cache.entity.InAppNotification
import com.eldarel.wallet.utils.hide
import com.eldarel.wallet.utils.show
import app.ui2.dpToPxInt
import databinding.DialogInAppNotificationBinding
import java.util.concurrent.TimeUnit

class InAppNotificationDialog(
    context: Context,
    val inAppNotification: InAppNotification,
    private val callback: Callback?
) : Dialog(context) {

    interface Callback {
        fun onAction(dialog: InAppNotificationDialog)
        fun onDismiss(dialog: InAppNotificationDialog)
        fun onError(dialog: InAppNotificationDialog, error: Throwable?)
    }

    /**
     * Set to true when the image is tapped and not reset anywhere in this class.
     */
    private var clicked: Boolean = false

    private val binding by lazy { DialogInAppNotificationBinding.inflate(layoutInflater) }

    /**
     * True only between onResourceReady setting the drawable and onLoadCleared removing it;
     * calling this before onCreate inflates the binding early.
     */
    fun hasImage() = binding.imageThree.drawable != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Not cancelable, so the close icon is the only built-in way to dismiss the dialog.
            setCancelable(false)
            setContentView(root)
            // Width is the full screen minus 48dp, e.g. 1080px at density 3 gives 1080 - 144 =
            // 936px.
            val w = Resources.getSystem().displayMetrics.widthPixels - 48.dpToPxInt
            // The division happens before the multiplication, so 936 gives 312 * 4 = 1248, but
            // 1000 gives 333 * 4 = 1332 rather than 1333.
            val h = w / 3 * 4
            window?.setLayout(
                w,
                h
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Rotates imageTwo one full turn every 800ms, repeating indefinitely.
            val animator = ObjectAnimator.ofFloat(imageTwo, View.ROTATION, 0f, 360f)
            animator.apply {
                duration = 800
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            animator.start()
            ivClose.setOnClickListener(::onCloseClick)
            imageThree.setOnClickListener(::onActionClick)

            Glide.with(context)
                .load(inAppNotification.imageUrl)
                .timeout(TimeUnit.MINUTES.toMillis(2).toInt()) // 2 minute
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        // Makes the binding the receiver again, so the view names below refer to
                        // the binding's views and not to members of the anonymous target.
                        with(this@with) {
                            cardView.setBackgroundColor(Color.TRANSPARENT)
                            cardView.radius = 0f
                            cardView.setContentPadding(0, 0, 0, 0)
                            cardView.apply {
                                // The cast requires cardView's parent to be a ConstraintLayout. A
                                // height of 0 hands the sizing over to the dimension ratio.
                                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                                    height = 0
                                    // w,width : h,height
                                    dimensionRatio = "w,3:4"
                                }
                            }
                            imageThree.setImageDrawable(resource)
                            lytLoading.hide()
                            ivClose.show()
                            // A null error is how success is signalled, so callers must check the
                            // error argument to tell success from failure.
                            callback?.onError(this@InAppNotificationDialog, null)
                        }
                    }

                    // Clearing the drawable makes hasImage return false again.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageThree.setImageDrawable(null)
                    }

                    // On failure the spinner keeps running and the close icon is not shown by this
                    // code, so the callback has to react to the error.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback?.onError(
                            this@InAppNotificationDialog, Exception("Image load error")
                        )
                    }
                })
        }
    }

    /**
     * Dismisses before notifying, so the callback sees a dialog that is already closing.
     */
    private fun onCloseClick(view: View) {
        dismiss()
        callback?.onDismiss(this)
    }

    /**
     * Does not dismiss; the callback decides what happens after the action.
     */
    private fun onActionClick(view: View) {
        clicked = true
        callback?.onAction(this)
    }
}
