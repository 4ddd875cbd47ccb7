/*
 * Reacts to app foreground and background events. Each public handler sets the shared enabled flag
 * right away on the caller's thread, then queues a task on the shared executor. Both queued tasks
 * lock on the same object and recheck the flag, so a task whose state was reversed before it ran
 * does nothing. The foreground task starts location, push, in-app and module setup, while the
 * background task informs the location controller and notifies registered listeners.
 */
package app.lifecycle

import android.content.Context
import com.eldarel.wallet.ui.home.detail.button.ButtonMenuViewModel
import app.module.AppModuleInitializer
import app.module2.AppModule2Initializer
import app.module3.ExtraModuleInitializer
import com.moengage.core.internal.push.PushManager
import core.AppFlags
import core.Threads
import inapp.InAppManager
import location.LocationController
import logging.Logger
import java.util.Collections
import java.util.LinkedHashSet

object LifecycleManager {
	
	/**
	 * Insertion-ordered and synchronized so listeners can be added from any thread; an equal
	 * listener is stored only once.
	 */
	private val listeners: MutableSet<ButtonMenuViewModel> = Collections.synchronizedSet(LinkedHashSet())
	
	private val syncLock = Object()
	private val lock = Any()
	
	private fun notifyListeners(context: Context) {
		runCatching {
			// Iterates a snapshot copy so concurrent adds can't disturb the loop. Each listener's
			// failure is caught separately, so the remaining listeners still run.
			for(listener in listeners.toList()) runCatching {
				listener.notifyListener(context)
			}.onFailure { Logger.log(1, e = it) { "Core_LifecycleManager notifyListeners() : " } }
		}.onFailure { Logger.log(1, e = it) { "Core_LifecycleManager notifyListeners() : " } }
	}
	
	private fun runBackgroundTask(context: Context) {
		synchronized(lock) {
			if (AppFlags.enabledFlag.not()) {
				Logger.logDefault { "Core_LifecycleManager onAppBackground() : Executing App background task" }
				LocationController.onAppBackground(context)
				notifyListeners(context)
				Logger.logDefault { "Core_LifecycleManager onAppBackground() : Executed App background task" }
			}
		}
	}
	
	private fun runForegroundTask(context: Context) {
		synchronized(lock) {
			if(AppFlags.enabledFlag) {
				Logger.logDefault { "Core_LifecycleManager onAppForeground() : Executing App foreground task" }
				LocationController.onAppForeground(context)
				PushManager.onAppOpen(context)
				InAppManager.initialise(context)
				PushManager.registerForPush(context)
				ExtraModuleInitializer.initialise(context)
				AppModuleInitializer.initialise(context)
				AppModule2Initializer.initialise(context)
				Logger.logDefault { "Core_LifecycleManager onAppForeground() : Executed App foreground task" }
			}
		}
	}
	
	fun addListener(listener: ButtonMenuViewModel) {
		listeners.add(listener)
	}
	
	fun onAppBackground(context: Context) {
		Logger.logDefault { "Core_LifecycleManager onAppBackground() : Application goes to background." }
		AppFlags.enabledFlag = false
		Threads.executor.execute { runBackgroundTask(context) }
	}
	
	fun onAppForeground(context: Context) {
		runCatching {
			Logger.logDefault { "Core_LifecycleManager onAppForeground() : Application in foreground." }
			AppFlags.enabledFlag = true
			Threads.executor.execute { runForegroundTask(context) }
		}.onFailure { Logger.log(1, e = it) { "Core_LifecycleManager onAppForeground() : " } }
	}
}
