/*
 * Scales a limit by the sampling rate from the performance settings, then converts the product
 * back to an Int.
 */
package ui2

import device.performance.PerfSettings

class DevicePerformanceLimiter(private val devicePerformanceClassHelper: PerfSettings) : DeviceLimiter {
    override fun limit(originalLimit: Int): Int =
        scaleValue(originalLimit.toLong()).toInt()

    private fun scaleValue(originalLimit: Long): Long =
        (originalLimit * devicePerformanceClassHelper.getSamplingRate()).toLong()
}
