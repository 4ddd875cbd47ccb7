/*
 * Shows a loading dialog sized to the screen width minus 80dp, with a rotating icon that can be
 * swapped for a message panel. onCreate starts the dialog in the loading state. setLoading
 * switches between lytLoading with the spinning leftIcon and lytMain, and setMessage fills
 * labelText.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.LinearInterpolator
import com.eldarel.wallet.utils.setVisibilityIf
import app.ui2.dpToPxInt
import app.ui.binding2.CardSummaryBinding

class LoadingDialog(
    context: Context
) : Dialog(context) {

    private val binding by lazy { CardSummaryBinding.inflate(layoutInflater) }
    /**
     * Holds the running spinner so that a later setLoading call can cancel it.
     */
    private var spinnerAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(binding) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(root)
            val w = Resources.getSystem().displayMetrics.widthPixels - 80.dpToPxInt
            window?.setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLoading(true)
        }
    }

    fun setLoading(loading: Boolean) {
        if (loading) {
            // Cancelling any previous animator first keeps repeated setLoading(true) calls from
            // stacking animators on the same view.
            spinnerAnimator?.cancel()
            val animator = ObjectAnimator.ofFloat(binding.leftIcon, View.ROTATION, 0f, 360f)
            animator.apply {
                duration = 800
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            animator.start()
            spinnerAnimator = animator
        } else {
            // Stops the rotation; the icon stays at whatever angle it had reached.
            spinnerAnimator?.cancel()
        }
        // Exactly one of the two layouts is made visible, chosen by the same flag.
        binding.lytLoading.setVisibilityIf { loading }
        binding.lytMain.setVisibilityIf { !loading }
    }

    /**
     * Does not change the loading state; the text only shows once setLoading(false) reveals
     * lytMain.
     */
    fun setMessage(text: String) {
        binding.labelText.setText(text)
    }
}
