/*
 * lerp(0, 10, 0.25) gives 2.5, and lerpInt(0, 10, 0.25) rounds 2.5 to 3 and adds it to start.
 */
package math

import kotlin.math.roundToInt

object Interpolator2 {
    @JvmStatic
    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        return (1 - fraction) * start + fraction * stop
    }

    @JvmStatic
    fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
        return start + ((stop - start) * fraction.toDouble()).roundToInt()
    }
}
