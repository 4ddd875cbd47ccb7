package playback

/**
 * An enum representing the playback state of the player.
 */
enum class PlayerState {
    /**
     * Declaration order sets ordinals; it is not the order states occur.
     */
    UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
}
