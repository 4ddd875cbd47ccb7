/*
 * Computes least common multiples by stepping multiples, and rounds a Double down to a multiple.
 */
package app.deeplink

import kotlin.math.floor

object MathUtils {
    // least common multiple
    fun lcm(x: Int, y: Int): Int {
        val max = maxOf(x, y)
        val min = minOf(x, y)
        var result = max
        // lcm(4, 6) tries 6, then 12; a zero argument makes the remainder throw
        // ArithmeticException.
        while (result % min != 0) {
            result += max
        }
        return result
    }

    /**
     * 7.5 by 2.0 gives floor(3.75) * 2.0 = 6.0.
     */
    fun Double.floorMultiple(by: Double) =
        floor(this / by) * by
}
