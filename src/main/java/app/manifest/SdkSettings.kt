package app.manifest

/**
 * The SDK's settings held for this process: the share of logs kept, which the device's performance
 * class sets (1.0 keeps every log).
 */
class SdkSettings private constructor() {

    @Volatile
    var samplingRate: Float = 1.0F
        private set

    fun setTrimmingPercentage(percentage: Float) {
        samplingRate = percentage
    }

    companion object {
        private val instance = SdkSettings()

        @JvmStatic
        fun getInstance(): SdkSettings = instance
    }
}
