/*
 * Asks for the contacts read permission from a fragment and reports the outcome through a
 * PermissionListener. If access is already held, the listener is called at once; otherwise the
 * system request starts. The system delivers that result to the fragment's own callback, and the
 * caller must pass it on to onRequestPermissionsResult here. With forceAskPermission set, a denial
 * the system will no longer prompt for opens the app's settings page instead.
 */
package app.permission2

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object ContactPermissionHelper {

    /**
     * Handed back to the listener so the caller can tell which request finished.
     */
    private const val contactsRequestCode = 50000

    private const val secondRequestCode = 50001

    private const val thirdRequestCode = 50002

    private const val fourthRequestCode = 50003

    fun requestContactsPermission(fragment: Fragment, listener: PermissionListener) {
        val permission = Manifest.permission.READ_CONTACTS
        requestPermissionIfNeeded(fragment, permission, contactsRequestCode, listener)
    }

    private fun requestPermissionIfNeeded(
        fragment: Fragment, permission: String, requestCode: Int, listener: PermissionListener
    ) {
        // If the fragment is detached, activity is null and neither a request nor a callback
        // happens.
        fragment.activity?.let {
            if (ContextCompat.checkSelfPermission(
                    it, permission
                ) == PackageManager.PERMISSION_DENIED
            ) {
                fragment.requestPermissions(arrayOf(permission), requestCode)
            } else {
                listener.onPermissionGranted(requestCode)
            }
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
        forceAskPermission: Boolean,
        listener: PermissionListener?
    ) {
        // Calls the listener once per permission entry; a cancelled request arrives with empty
        // arrays and produces no callback. requestCode is not checked and is passed on as
        // received.
        for (i in permissions.indices) {
            val grantResult = grantResults[i]
            val permission = permissions[i]

            when (grantResult) {
                PackageManager.PERMISSION_GRANTED -> {
                    listener?.onPermissionGranted(requestCode)
                }

                PackageManager.PERMISSION_DENIED -> {
                    if (forceAskPermission) {
                        // False after a denial means the system will not show the prompt again, so
                        // only settings can grant it. When true, nothing is reported to the
                        // listener.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                activity, permission
                            )
                        ) {
                            openAppSettings(activity)
                        }
                    } else {
                        listener?.onPermissionDenied(requestCode)
                    }
                }

                else -> {}
            }
        }
    }

    private fun openAppSettings(activity: Activity) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:com.example.loyaltyapp")
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Falls back to the list of installed apps when no screen handles the per-app details
            // intent.
            activity.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
    }

    interface PermissionListener {
        fun onPermissionGranted(requestCode: Int)

        fun onPermissionDenied(requestCode: Int)
    }
}
