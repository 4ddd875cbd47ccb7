/*
 * Shows an alert asking the user to install a missing app, with nameApp filled into the message
 * text. The positive button opens the app's store page and then dismisses the dialog, while the
 * negative button only dismisses it.
 */
package app.ui2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.eldarel.wallet.R

fun Activity.showDownloadAppsNeed(nameApp: String, appPackageName: String) {
    AlertDialog.Builder(this)
        .setMessage(String.format(getString(R.string.opps_your_apps_is_missing), nameApp))
        .setTitle(R.string.action_required)
        .setPositiveButton(R.string.download_apps) { dialog, _ ->
            try {
                // Tries the web store page first, and if no activity can handle that intent, the
                // market scheme is tried instead.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            }
            // Reached only after one of the two activity starts returned without throwing.
            dialog.dismiss()
        }
        .setNegativeButton(R.string.action_no) { dialog, _ -> dialog.dismiss() }
        .create()
        .show()
}

/**
 * The download prompt above for callers that pass the activity.
 */
fun showDownloadAppsDialog(activity: Activity, nameApp: String, appPackageName: String) =
    activity.showDownloadAppsNeed(nameApp, appPackageName)
