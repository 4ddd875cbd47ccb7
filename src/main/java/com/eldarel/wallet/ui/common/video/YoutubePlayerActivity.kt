/*
 * Plays one YouTube video full screen and closes when playback ends. newIntent stores the video
 * code under "video-code". onCreate removes the title bar and sets the window to full screen
 * before setting the content view, then passes that code to loadVideo. loadVideo ties the player
 * view to the activity lifecycle and registers a listener that starts the video once the player is
 * ready. When the player reports ENDED, the activity sets RESULT_OK and finishes, so a caller that
 * started it for a result can tell a finished video from a back press, which leaves the default
 * RESULT_CANCELED.
 */
package com.eldarel.wallet.ui.common.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import app.ui.binding2.YouTubePlayerBinding

class YoutubePlayerActivity : AppCompatActivity() {
    companion object {
        fun newIntent(context: Context, code: String): Intent {
            val intent = Intent(context, YoutubePlayerActivity::class.java)
            intent.putExtra("video-code", code)
            return intent
        }
    }

    /**
     * The layout is inflated on first access, which is setContentView in onCreate, and is reused
     * by loadVideo.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        YouTubePlayerBinding.inflate(layoutInflater)
    }

    /**
     * Returns the listener registration result from the player view, which onCreate ignores.
     */
    fun loadVideo(code: String): Boolean {
        // Registers the player view as a lifecycle observer so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(binding.youtubeView)
        return binding.youtubeView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                // The video is loaded only after onReady, starting at 0 seconds.
                youTubePlayer.loadVideo(code, 0F)
            }

            override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
                super.onStateChange(youTubePlayer, state)
                if (state == PlayerConstants.PlayerState.ENDED) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so these calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
        )
        setContentView(binding.root)
        // If the extra is missing, "-" is passed as the code.
        loadVideo(intent.getStringExtra("video-code") ?: "-")
    }
}
