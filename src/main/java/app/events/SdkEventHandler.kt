/*
 * Subscribes once to the SDK's event stream and forwards session start and end events to the
 * optional sdkConfig, ignoring every other event type. start must be called before any event is
 * handled; later calls do nothing while the subscription is held.
 */
package app.events

import eventbus.Disposable
import library.core.events.SdkEventSubscriber

/**
 * Handler to redirect [library.core.events.SdkEvent] to appropriate components.
 */
internal class SdkEventHandler(private val sdkConfig: SdkConfig?) : Startable {

    /**
     * Used to dispose this handler
     */
    private var subscription: Disposable? = null

    override fun start() {
        // A held subscription means start already ran, so repeated calls don't register a second
        // listener.
        if (subscription != null) return
        subscribe()
    }

    private fun subscribe() {
        subscription = SdkEventSubscriber.subscribe { sdkCoreEvent -> dispatchEvent(sdkCoreEvent) }
    }

    private fun dispatchEvent(sdkCoreEvent: library.core.events.SdkEvent) {
        when (sdkCoreEvent) {
            is library.core.events.SdkEvent.SessionEvent -> {
                routeEvent(sdkCoreEvent)
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * According to the [library.core.events.SdkEvent] type, the appropriate component is triggered
     */
    private fun routeEvent(event: library.core.events.SdkEvent.SessionEvent) {
        when (event) {
            // When sdkConfig is null, session events are received but dropped.
            library.core.events.SdkEvent.SessionEvent.SessionStartEvent -> sdkConfig?.onSessionStarted()
            library.core.events.SdkEvent.SessionEvent.SessionEndEvent -> sdkConfig?.onSessionEnded()
        }
    }
}
