package screenrecord

/**
 * Receives the data posted for an event name.
 */
fun interface EventHandler {
    /**
     * Exceptions thrown here are caught and logged by EventBus.post.
     */
    fun onEvent(data: EventData)
}
