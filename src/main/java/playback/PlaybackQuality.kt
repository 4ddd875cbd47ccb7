package playback

/**
 * Playback qualities enum.
 */
enum class PlaybackQuality {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinals.
     */
    UNKNOWN, SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT
}
