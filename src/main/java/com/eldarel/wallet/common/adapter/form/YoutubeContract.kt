/*
 * Launches the video player screen for the given video ID and reports true only when it finishes
 * with RESULT_OK; cancellation or any other result code gives false.
 */
package com.eldarel.wallet.common.adapter.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.eldarel.wallet.ui.common.video.YoutubePlayerActivity

class YoutubeContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        return YoutubePlayerActivity.newIntent(context, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == Activity.RESULT_OK
    }
}
