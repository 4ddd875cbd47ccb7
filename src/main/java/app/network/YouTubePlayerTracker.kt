/*
 * Player listener that records the play state, the last video id, the current second and any HTML5
 * player error, so resumePlayback can restore the video after that error. Callers use allowLoad
 * and blockLoad to decide whether a resume may start playback or may only cue the video.
 */
package app.network

import playback.PlayerApi
import playback.PlayerError
import playback.PlayerState
import playback.listeners.AbstractPlayerListener

class YouTubePlayerTracker : AbstractPlayerListener() {
    private var canLoad = false
    private var isPlaying = false
    private var html5PlayerError: PlayerError? = null
    private var videoId: String? = null
    private var currentSecond = 0F

    override fun onStateChange(youTubePlayer: PlayerApi, state: PlayerState) {
        when (state) {
            // Buffering, cued and other states leave isPlaying as it was.
            PlayerState.ENDED, PlayerState.PAUSED -> {
                isPlaying = false
            }

            PlayerState.PLAYING -> {
                isPlaying = true
            }

            else -> {}
        }
    }

    override fun onVideoId(youTubePlayer: PlayerApi, videoId: String) {
        this.videoId = videoId
    }

    override fun onError(youTubePlayer: PlayerApi, error: PlayerError) {
        // Only the HTML5 player error is kept; other errors are ignored.
        if (error == PlayerError.HTML_5_PLAYER) {
            html5PlayerError = error
        }
    }

    override fun onCurrentSecond(youTubePlayer: PlayerApi, second: Float) {
        currentSecond = second
    }

    fun allowLoad() {
        canLoad = true
    }

    fun blockLoad() {
        canLoad = false
    }

    fun resumePlayback(youTubePlayer: PlayerApi) {
        // Until a video id has been seen, this returns early and the error flag stays set.
        val videoId = videoId ?: return
        if (isPlaying && html5PlayerError == PlayerError.HTML_5_PLAYER) {
            youTubePlayer.loadOrCue(
                canLoad,
                videoId,
                currentSecond
            )
        } else if (!isPlaying && html5PlayerError == PlayerError.HTML_5_PLAYER) {
            // A paused or ended video is cued at the saved second rather than played.
            youTubePlayer.cueVideo(videoId, currentSecond)
        }

        // Clearing the error makes repeat calls do nothing until another HTML5 error arrives.
        html5PlayerError = null
    }
}
