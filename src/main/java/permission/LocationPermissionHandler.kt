package permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.eldarel.wallet.R
import com.eldarel.wallet.ui.home.detail.perk.detail.survey.here.WarningDialogFragment
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

/**
 * Location access for a screen that shows the device's position: the permission check and request
 * (through EasyPermissions), the dialogs that ask for it or for the location services, and the
 * location settings screen.
 */
interface LocationPermissionHandler {

    fun hasLocationPermission(context: Context): Boolean =
        EasyPermissions.hasPermissions(context, *LOCATION_PERMISSIONS)

    fun requestLocationPermission(activity: Activity) =
        EasyPermissions.requestPermissions(
            activity,
            activity.getString(R.string.message_require_permission_location),
            REQUEST_LOCATION,
            *LOCATION_PERMISSIONS
        )

    /** A permanent denial can only be undone in the app's settings, which are offered. */
    fun onLocationPermissionsDenied(activity: Activity, requestCode: Int, perms: List<String>) {
        if (requestCode == REQUEST_LOCATION && EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            AppSettingsDialog.Builder(activity).build().show()
        }
    }

    /** Opens the device's location settings; onReturn runs when the member comes back. */
    fun registerSettingsLauncher(activity: ComponentActivity, onReturn: () -> Unit): ActivityResultLauncher<Unit?> =
        activity.registerForActivityResult(object : ActivityResultContract<Unit?, Unit>() {
            override fun createIntent(context: Context, input: Unit?) = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            override fun parseResult(resultCode: Int, intent: Intent?) = Unit
        }) { onReturn() }

    fun createPermissionDialog(activity: Activity, onAllow: () -> Unit, onCancel: () -> Unit) =
        WarningDialogFragment(
            activity.getString(R.string.allow_access_location),
            activity.getString(R.string.allow_access_location_text),
            activity.getString(R.string.allow_access_location),
            onAllow,
            onCancel
        )

    fun createPermissionDialogFor(activity: Activity, onOpenSettings: () -> Unit, onCancel: () -> Unit) =
        WarningDialogFragment(
            activity.getString(R.string.warning_location_unavailable_title),
            activity.getString(R.string.warning_location_unavailable_message),
            activity.getString(R.string.enable_location),
            onOpenSettings,
            onCancel
        )

    companion object {
        const val REQUEST_LOCATION = 1001
        val LOCATION_PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }
}
