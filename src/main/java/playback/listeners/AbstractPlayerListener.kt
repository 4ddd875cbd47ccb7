package playback.listeners

import listeners.PlayerListener
import playback.PlayerApi
import playback.PlayerError
import playback.PlayerState

/**
 * A PlayerListener that ignores every change, so a subclass overrides only the ones it follows.
 */
abstract class AbstractPlayerListener : PlayerListener {
    override fun onStateChange(youTubePlayer: PlayerApi, state: PlayerState) {}

    override fun onVideoId(youTubePlayer: PlayerApi, videoId: String) {}

    override fun onError(youTubePlayer: PlayerApi, error: PlayerError) {}

    override fun onCurrentSecond(youTubePlayer: PlayerApi, second: Float) {}
}
