package bugreport

import com.instabug.library.model.State
import session.SessionProvider
import settings.CoreSettings
import ui2.SdkInfo

fun Request.Builder.withSessionId(state: State?): Request.Builder = apply {
    // Uses the state's session id if it has one; a state without one falls back to the core settings,
    // and a missing state falls back to the current session.
    val sessionId = if (state != null) {
        state.u() ?: CoreSettings.getInstance().getSessionId()
    } else {
        SessionProvider.current().id
    }
    // The id is resolved once here, so the label keeps that value even if the session changes
    // later.
    addLabeled(object : Labeled {
        override fun getLabel(): String? = sessionId
    })
}

fun Request.isBugsEndpoint(): Boolean {
    return endpoint == "/bugs"
}

/**
 * Only bugs-endpoint requests get the delay timestamp. Any other request is returned unchanged.
 */
fun Request.addConnectionDelay(): Request {
    return if (isBugsEndpoint()) {
        builder().addParameter(Parameter("connection_delay_reported_at", SdkInfo.currentSeconds())).build()
    } else {
        this
    }
}
