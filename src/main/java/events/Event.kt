/*
 * Defines a closed set of events for the bus in this package, and each one passes a string type to
 * its parent constructor. Simple cases are singleton objects. The features-fetched, repro-state
 * and v3 session data events are classes that carry a payload. Nested sealed groups share one type
 * string, so listeners tell their members apart by class.
 */
package events

sealed class Event(val type: String) {
    object NetworkEvent : Event("network")
    object ForegroundStatusEvent : Event("foreground_status")
    object CacheDumpEvent : Event("cache_dump")

    object OsVersionEvent : Event("os_version")
    object AppTokenEvent : Event("app_token")
    object SdkVersionEvent : Event("sdk_version")
    object EncryptionStateEvent : Event("encryption_state")
    class FeaturesFetchedEvent(val response: String) : Event("featuresFetched")
    class ReproStateEvent(val modesMap: Map<Int, Int>) : Event("repro_state")

    sealed class SessionEvent : Event("session") {
        object SessionStartEvent : SessionEvent()
        object SessionEndEvent : SessionEvent()
    }

    sealed class V3SessionEvent : Event("v3_session") {
        object V3SessionStartEvent : V3SessionEvent()
        class V3SessionDataEvent(val timestamp: Long, val value: String, val counter: Int) :
            V3SessionEvent()

        object V3SessionEndEvent : V3SessionEvent()
    }

    sealed class UserEvent : Event("user") {
        object UserLoginEvent : UserEvent()
        object UserLogoutEvent : UserEvent()
    }

    sealed class FeaturesEvent : Event("features") {
        object FeaturesRequestEvent : FeaturesEvent()
        object FeaturesResponseEvent : FeaturesEvent()
    }
}
