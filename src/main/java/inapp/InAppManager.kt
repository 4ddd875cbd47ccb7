/*
 * Routes in-app work to a handler that is created by reflection when this object first loads. If
 * creating or casting it throws, the handler stays null and both entry points do nothing. Push
 * payloads also need the config's in-app module flag and its enabled flag to be set.
 */
package inapp

import app.model2.ConfigHolder
import android.content.Context
import android.os.Bundle
import com.moengage.inapp.internal.InAppHandlerImpl
import logging.Logger

object InAppManager {

    /**
     * Initialises the InApp module of the SDK.
     */
    fun initialise(context: Context) {
        handler?.initialiseModule(context)
    }

    /**
     * Handles the SDK push payload for InApp Use Case.
     */
    fun handlePushPayload(context: Context, pushPayload: Bundle, sdkInstance: ConfigHolder) {
        if (isEnabled(sdkInstance).not()) return
        handler?.onPushPayload(context, sdkInstance, pushPayload)
    }

    private fun isEnabled(sdkInstance: ConfigHolder): Boolean {
        return handler != null &&
            sdkInstance.source.moduleFlags.inAppEnabled &&
            sdkInstance.source.enabled
    }

    private var handler: InAppModule? = null

    /**
     * This block runs after the null initializer of the handler field because it is declared below
     * that field; moving it above the field would reset the loaded handler to null.
     */
    init {
        loadInAppHandler()
    }

    private fun loadInAppHandler() {
        try {
            handler = InAppHandlerImpl::class.java.newInstance() as InAppModule
        } catch (e: Throwable) {
            Logger.log {
                "Core_InAppManager loadInAppHandler() : InApp Module not present "
            }
        }
    }
}
