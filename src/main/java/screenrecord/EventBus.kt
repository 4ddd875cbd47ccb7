/*
 * Maps each event name to a single handler. Subscribing again under the same name replaces the
 * earlier handler. Posting calls the handler synchronously on the caller's thread, and a name with
 * no handler is ignored.
 */
package screenrecord

import com.instabug.library.util.InstabugSDKLogger
/**
 * Simple event bus implementation for component communication
 */
object EventBus {
    private val handlers = HashMap<String, EventHandler>()

    @JvmStatic
    fun post(eventName: String, data: EventData) {
        val handler = handlers[eventName]
        if (handler != null) {
            try {
                handler.onEvent(data)
            } catch (e: Exception) {
                InstabugSDKLogger.e(
                    "IBG-Core",
                    "Something went wrong while post event " + e.message
                )
            }
        }
    }

    @JvmStatic
    fun subscribe(eventName: String, eventHandler: EventHandler) {
        handlers.put(eventName, eventHandler)
    }

    @JvmStatic
    fun unsubscribe(eventName: String) {
        handlers.remove(eventName)
    }
}
