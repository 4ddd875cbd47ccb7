package app.ui2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

/**
 * Stateless helper that builds a repeating press-and-pulse animation around a view, reusing tagged
 * pulse views in its parent.
 */
object PulseAnimationHelper {

    private const val PULSE_IMAGE_VIEW_ONE_TAG = "PULSE_IMAGE_VIEW_ONE_TAG"
    private const val PULSE_IMAGE_VIEW_TWO_TAG = "PULSE_IMAGE_VIEW_TWO_TAG"

    /**
     * Resets the scale of the main view and the scale and alpha of the pulse views.
     */
    private fun resetScales(
        mainView: View,
        pulseImageViewOne: View,
        pulseImageViewTwo: View
    ) {
        mainView.scaleX = 1f
        mainView.scaleY = 1f

        pulseImageViewOne.scaleX = 0.75f
        pulseImageViewOne.scaleY = 0.75f
        pulseImageViewOne.alpha = 0f

        pulseImageViewTwo.scaleX = 0.75f
        pulseImageViewTwo.scaleY = 0.75f
        pulseImageViewTwo.alpha = 0f
    }

    /**
     * Creates a full pulsing animation sequence including both the main view and the background pulse effect.
     *
     * Pulse views are looked up by tag in [parent] and created when missing. They are only added
     * to the layout when [parent] is a [ConstraintLayout].
     *
     * Note: The animation sequence loops a maximum of [maxPlayCount] times.
     *
     * @param parent The ViewGroup containing the [mainView].
     * @param mainView The view to be animated. Its id is used to constrain the pulse views.
     * @param maxPlayCount The maximum number of times the pulse sequence should play. Defaults to 3.
     * @param autoStart If true, the animation starts immediately upon creation. Defaults to true.
     * @return The constructed [AnimatorSet] managing the entire sequence.
     */
    fun createPulseAnimator(
        parent: ViewGroup,
        mainView: View,
        maxPlayCount: Int = 3,
        autoStart: Boolean = true,
    ): AnimatorSet {
        // Captured by the listener and never reset, so it counts every start of this set,
        // including restarts from onAnimationEnd. With the default of 3, the sequence plays three
        // times. Any value up to 1 plays it once.
        var playCount = 0
        var cancelled = false

        // 1. Retrieve or Create Pulse views
        var pulseImageViewOne = parent.children.find { it.tag == PULSE_IMAGE_VIEW_ONE_TAG }
        var pulseImageViewTwo = parent.children.find { it.tag == PULSE_IMAGE_VIEW_TWO_TAG }

        // Views are looked up by tag so that repeated calls on the same parent reuse them instead
        // of stacking new ones.
        if (pulseImageViewOne == null) {
            pulseImageViewOne = ImageView(parent.context).apply {
                setImageResource(R.drawable.bg_circle_blue)
                alpha = 0f
                tag = PULSE_IMAGE_VIEW_ONE_TAG
            }
        }

        if (pulseImageViewTwo == null) {
            pulseImageViewTwo = ImageView(parent.context).apply {
                setImageResource(R.drawable.bg_circle_blue)
                alpha = 0f
                tag = PULSE_IMAGE_VIEW_TWO_TAG
            }
        }

        // 2. Add Pulse views to the hierarchy
        val hasPulseView = pulseImageViewOne.parent != null

        // Only view one's parent is checked. When parent is not a ConstraintLayout, the pulse
        // views are never attached, and their animators run on detached views.
        if (!hasPulseView && parent is ConstraintLayout) {
            // Constrain each pulse view to the edges of the main view
            val layoutParamsTwo = ConstraintLayout.LayoutParams(0, 0).apply {
                // A 0x0 size with all four edges tied to mainView means match-constraints, so each
                // pulse view takes mainView's bounds.
                topToTop = mainView.id
                bottomToBottom = mainView.id
                startToStart = mainView.id
                endToEnd = mainView.id
            }
            val layoutParamsOne = ConstraintLayout.LayoutParams(0, 0).apply {
                topToTop = mainView.id
                bottomToBottom = mainView.id
                startToStart = mainView.id
                endToEnd = mainView.id
            }

            // Add views to the background
            parent.addView(pulseImageViewTwo, 0, layoutParamsTwo)
            // Both views are inserted at index 0, so they draw behind every existing child. View
            // one is inserted last, so it ends up bottommost with view two just above it.
            parent.addView(pulseImageViewOne, 0, layoutParamsOne)
        }

        // 3. Define Animators (Scale: Main + Pulse Views)

        // Phase 1: Main view shrinks (Press effect)
        val shrinkMainScaleAnim =
            ObjectAnimator.ofPropertyValuesHolder(
                mainView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0.75f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0.75f)
            ).apply {
                // One play lasts 200 + 200 + 600 + 600 + 200 = 1800 ms. The three default plays
                // take 5400 ms.
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
            }

        // Phase 2: Main view expands (Release effect)
        val expandMainScaleAnim =
            ObjectAnimator.ofPropertyValuesHolder(
                mainView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.75f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.75f, 1f),
            ).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
            }

        // Phase 3: Pulse image one scales up
        val toStartScalePulseImageAnim =
            ObjectAnimator.ofPropertyValuesHolder(
                pulseImageViewOne,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f),
            ).apply {
                duration = 600
                interpolator = LinearInterpolator()
            }

        // Phase 4: Pulse image one keeps scaling up while fading out
        val toEndScalePulseImageAnim =
            ObjectAnimator.ofPropertyValuesHolder(
                pulseImageViewOne,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1.75f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1.75f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 0.2f),
            ).apply {
                duration = 600
                interpolator = LinearInterpolator()
            }

        // 4. Define Animators (Alpha: Pulse Fade Out)

        // Pulse Image Two scales up while fading out (played together with phase 4)
        val imageTwoPulseFadeAnim =
            ObjectAnimator.ofPropertyValuesHolder(
                pulseImageViewTwo,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.5f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.5f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 0.2f)
            ).apply {
                // Played together with phase 4. View two grows 1 to 1.5 while view one goes 1.5 to
                // 1.75, which gives two rings of the same alpha.
                duration = 600
                interpolator = LinearInterpolator()
            }

        // Fade out Pulse Image One (Secondary fade)
        val imageOneTwoPulseFadeAnim =
            ObjectAnimator.ofPropertyValuesHolder(
                pulseImageViewOne,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 0f)
            ).apply {
                duration = 200
                interpolator = LinearInterpolator()
            }

        // Fade out Pulse Image Two (Secondary fade)
        val imageTwoTwoPulseFadeAnim =
            ObjectAnimator.ofPropertyValuesHolder(
                pulseImageViewTwo,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f, 0f)
            ).apply {
                duration = 200
                interpolator = LinearInterpolator()
            }

        val pulseFadeAtEndAnim = AnimatorSet().apply {
            playTogether(toEndScalePulseImageAnim, imageTwoPulseFadeAnim)
        }

        val pulseFadeAgainAnim = AnimatorSet().apply {
            playTogether(imageOneTwoPulseFadeAnim, imageTwoTwoPulseFadeAnim)
        }

        // 5. Assemble Full Sequence
        val animatorSet = AnimatorSet().apply {
            // Each step waits for the previous one, so the rings only appear after the press and
            // release have finished.
            playSequentially(
                shrinkMainScaleAnim,
                expandMainScaleAnim,
                toStartScalePulseImageAnim,
                pulseFadeAtEndAnim,
                pulseFadeAgainAnim,
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Also fires for restarts from onAnimationEnd, which is what bounds the loop.
                    playCount++
                    cancelled = false
                    // Reset states before playing
                    resetScales(mainView, pulseImageViewOne, pulseImageViewTwo)
                    // Pre-set alpha for the pulse effect start
                    pulseImageViewOne.alpha = .5f
                    // Phase 3 animates only scale, so view one shows at this preset alpha while it
                    // grows. The fade animators start from 0.5 to match.
                    pulseImageViewTwo.alpha = .5f
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Calling start() from inside the end callback restarts the whole set, and
                    // onAnimationStart runs again.
                    if (!cancelled && playCount < maxPlayCount) {
                        start()
                    }
                }

                // Returns the views to their rest state: mainView at scale 1, pulse views hidden
                // at 0.75.
                override fun onAnimationCancel(animation: Animator) {
                    // Ensure cleanup on cancel
                    cancelled = true
                    resetScales(mainView, pulseImageViewOne, pulseImageViewTwo)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // With autoStart false the caller starts it later. The count still begins at 0.
        if (autoStart) {
            animatorSet.start()
        }

        return animatorSet
    }
}
