package playback

/**
 * The playback rate of the video.
 */
enum class PlaybackRate {
    /**
     * Rates are declared slowest to fastest after UNKNOWN, which compareTo follows.
     */
    UNKNOWN, RATE_0_25, RATE_0_5, RATE_1, RATE_1_5, RATE_2
}
