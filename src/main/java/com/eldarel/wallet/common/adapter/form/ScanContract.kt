/*
 * Adapts the scanner screen to the Activity Result API: launching takes no input, and the result
 * is read from the "type" string extra. An OK result with that extra gives ScanSuccess, an OK
 * result without it gives ScanError, and any other result code gives ScanCancelled.
 */
package com.eldarel.wallet.common.adapter.form

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.scanner.ScanActivity
import java.io.IOException

class ScanContract : ActivityResultContract<Void?, FormAdapterHost.ScanResult?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(context, ScanActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FormAdapterHost.ScanResult? {
        val result = intent?.getStringExtra("type")
        return when {
            resultCode == Activity.RESULT_OK && result == null -> FormAdapterHost.ScanResult.ScanError(IOException("failed to get result"))
            resultCode == Activity.RESULT_OK && result != null -> FormAdapterHost.ScanResult.ScanSuccess(result)
            else -> FormAdapterHost.ScanResult.ScanCancelled
        }
    }
}
