/*
 * Loads the video when canLoad is true; otherwise it only cues the video at the given start
 * second.
 */
package app.network

import playback.PlayerApi

fun PlayerApi.loadOrCue(canLoad: Boolean, videoId: String, startSeconds: Float) {
    if (canLoad) {
        loadVideo(videoId, startSeconds)
    } else {
        cueVideo(videoId, startSeconds)
    }
}
