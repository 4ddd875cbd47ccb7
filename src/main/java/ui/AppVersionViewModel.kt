/*
 * Decides whether to offer an in-app update by combining a version record from remote config, the
 * Play Core update check and a SharedPreferences counter stored under "AskUpdateCount".
 * checkVersion returns a LiveData that emits at most one UpdateEvent and emits nothing when remote
 * config cannot be parsed. ShowUpdate hands the manager, the update info and the chosen update
 * type to the observer. The caller registers the install listener, which completes the update once
 * it is downloaded and unregisters itself once it is installed.
 */
package ui

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.ktx.requestAppUpdateInfo
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import kotlinx.coroutines.Dispatchers
import remoteconfig.RemoteConfigParser

class AppVersionViewModel(private val app: TadaApp) : ScopedViewModel() {

    companion object {}

    sealed class UpdateEvent {
        class ShowUpdate(
                val appUpdateManager: AppUpdateManager,
                val appUpdateInfo: AppUpdateInfo,
                val type: Int
        ) : UpdateEvent()

        object Later : UpdateEvent()
        object Checking : UpdateEvent()
        object None : UpdateEvent()
    }

    private val appUpdateManager by lazy {
        AppUpdateManagerFactory.create(app)
    }

    /**
     * Kept in a field so that register and unregister receive the same listener instance.
     */
    private val installListener =
            InstallStateUpdatedListener { state -> onInstallState(state) }


    private fun completeUpdate() {
        appUpdateManager.completeUpdate()
    }

    /**
     * Exceptions are printed and swallowed, so a failed registration is not reported to the
     * caller.
     */
    fun registerInstallListener() {
        try {
            appUpdateManager.registerListener(installListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterInstallListener() {
        try {
            appUpdateManager.unregisterListener(installListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Statuses other than DOWNLOADED and INSTALLED are ignored.
     */
    private fun onInstallState(state: InstallState) {
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> completeUpdate()
            InstallStatus.INSTALLED -> unregisterInstallListener()
        }
    }

    /**
     * Runs on the IO dispatcher inside scope, so the Play Core request and the preference reads
     * stay off the main thread.
     */
    fun checkVersion(): LiveData<UpdateEvent> = liveData(scope.coroutineContext + Dispatchers.IO) {

        val remote = RemoteConfigParser.parseVersion() ?: return@liveData
        val prefs = app.sharedPref

        // The counter defaults to 3 and is incremented on each check. For example, a first run
        // reads 3, gets 4, can prompt, and is reset to 1 at the end; later runs go 2, 3, then 4
        // again, so a prompt is possible on every third check.
        var cacheCount = prefs.getInt("AskUpdateCount", 3)
        cacheCount += 1
        val minimumVersion = remote.whiteLabels?.firstOrNull { it.id == "com.eldarel.mitraphilips" }?.minimumVersion
        val currentVersion = remote.whiteLabels?.firstOrNull { it.id == "com.eldarel.mitraphilips" }?.latestVersion
        // version code of this build
        val versionCode = 12

        // Builds below the remote minimum get Checking and return before the counter is saved.
        if (minimumVersion != null && versionCode < minimumVersion) {
            emit(UpdateEvent.Checking)
            return@liveData
        }

        try {
            val updateInfo = appUpdateManager.requestAppUpdateInfo()
            if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Only counts 1 and above 3 prompt; counts 2 and 3 only save the counter.
                if (cacheCount == 1 || cacheCount > 3) {
                    emit(
                            UpdateEvent.ShowUpdate(
                                    appUpdateManager,
                                    updateInfo,
                                    if (!updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                                        AppUpdateType.IMMEDIATE
                                    } else {
                                        AppUpdateType.FLEXIBLE
                                    }
                            )
                    )
                }

                app.sharedPref.edit {
                    putInt("AskUpdateCount", cacheCount)
                }
            } else {
                // Either way the stored counter ends at 1, because a count of 2 means 1 is already
                // stored.
                if (cacheCount != 2) {
                    app.sharedPref.edit {
                        putInt("AskUpdateCount", 1)
                    }
                }

                emit(UpdateEvent.None)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

            // When the Play check throws, the remote latestVersion decides instead.
            if (currentVersion == null || versionCode >= currentVersion) {
                emit(UpdateEvent.None)
            } else {
                // Later follows the same schedule as ShowUpdate and restarts the counter at 1.
                if (cacheCount > 3 || cacheCount == 1) {
                    emit(UpdateEvent.Later)
                    app.sharedPref.edit {
                        putInt("AskUpdateCount", 1)
                    }
                } else {
                    app.sharedPref.edit {
                        putInt("AskUpdateCount", cacheCount)
                    }
                    emit(UpdateEvent.None)
                }
            }
        }

        // Runs after every branch that did not return early, so a saved 4 is overwritten with 1.
        if (cacheCount > 3) {
            app.sharedPref.edit {
                putInt("AskUpdateCount", 1)
            }
        }

    }
}
