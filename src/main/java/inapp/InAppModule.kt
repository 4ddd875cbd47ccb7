/*
 * Contract the in-app manager calls into: one setup step and one push-payload hook.
 */
package inapp

import app.model2.ConfigHolder
import android.content.Context
import android.os.Bundle

interface InAppModule {
    fun initialiseModule(context: Context)

    fun onPushPayload(context: Context, sdkInstance: ConfigHolder, pushPayload: Bundle)
}
