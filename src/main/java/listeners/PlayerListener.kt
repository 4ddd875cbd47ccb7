package listeners

import playback.PlayerApi
import playback.PlayerError
import playback.PlayerState

/**
 * Told by a PlayerApi it was added to about changes of the player: its state, the video id, errors and the
 * current second of playback.
 */
interface PlayerListener {
    fun onStateChange(youTubePlayer: PlayerApi, state: PlayerState)

    fun onVideoId(youTubePlayer: PlayerApi, videoId: String)

    fun onError(youTubePlayer: PlayerApi, error: PlayerError)

    fun onCurrentSecond(youTubePlayer: PlayerApi, second: Float)
}
