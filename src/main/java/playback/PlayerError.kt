package playback

/**
 * An enum for errors raised during playback.
 */
enum class PlayerError {
    /**
     * UNKNOWN is declared first, so it holds ordinal zero.
     */
    UNKNOWN, INVALID_PARAMETER_IN_REQUEST, HTML_5_PLAYER, VIDEO_NOT_FOUND, VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER
}
