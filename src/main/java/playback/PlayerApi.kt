package playback

import listeners.PlayerListener

/**
 * An interface representing methods for controlling video players.
 */
interface PlayerApi {

    /**
     * Loads the video with the given videoId at the given startSeconds.
     *
     * @param videoId The videoId of the video to be loaded.
     * @param startSeconds The time to begin playback, in seconds.
     */
    fun loadVideo(videoId: String?, startSeconds: Float)

    /**
     * Cues video for the given videoId at the given startSeconds.
     *
     * @param videoId The videoId of the video to be cued.
     * @param startSeconds The time to begin playback, in seconds.
     */
    fun cueVideo(videoId: String?, startSeconds: Float)

    /**
     * Adds a listener that will be notified of changes in different aspects of the player.
     *
     * @param listener a PlayerListener
     * @return Boolean true if listener was successfully added, false otherwise.
     */
    fun addListener(listener: PlayerListener): Boolean

    /**
     * Removes a listener that will be notified of changes in different aspects of the player.
     *
     * @param listener a PlayerListener
     * @return Boolean true if listener was successfully removed, false otherwise.
     */
    fun removeListener(listener: PlayerListener): Boolean

    /**
     * Implementations decide what release frees and whether later calls are accepted. Nothing in
     * this interface fixes either, nor whether listeners added earlier stay registered.
     */
    fun release()
}
