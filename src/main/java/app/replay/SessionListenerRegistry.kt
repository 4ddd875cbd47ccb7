/*
 * Keeps a duplicate-free list of replay state listeners and tells each one when enabling changes.
 */
package app.replay

internal class SessionListenerRegistry : ReplayLogger {

    private val listeners = mutableListOf<ReplayStateListener>()

    @Synchronized
    override fun attach(listener: ReplayStateListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun notifyEnabledChanged(enabled: Boolean) {
        // Copies the list under the lock, then calls the listeners outside it.
        synchronized(this) { listeners.toList() }.forEach {
            it.onEnabledChanged(enabled)
        }
    }
}
