/*
 * Routes a push payload to the app named by its id, only when that app is registered and found.
 */
package core

import android.os.Bundle
import app.attributes.AppIdParser
import app.attributes.AppStatusChecker

fun handlePush(pushPayload: Bundle) {
    val appId = AppIdParser.getAppId(pushPayload)
    appId?.let { dispatchToApp(it) }
}

fun dispatchToApp(appId: String) {
    if (AppStatusChecker.isAppRegistered(appId)) {
        val app = AppRegistry.findApp(appId)
        app?.handlePush()
    }

}
