/*
 * Reads the sampling rate from the SdkSettings singleton on each call.
 */
package device.performance

import app.manifest.SdkSettings

class PerfSettings {
  fun getSamplingRate(): Float = SdkSettings.getInstance().samplingRate
}
