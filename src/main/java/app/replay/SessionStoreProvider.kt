/*
 * Gives components a factory that wraps an event listener in a SessionStore, using
 * ReplayStores.getStore() by default.
 */
package app.replay

import app.core.Component
import app.store.ReplayStores

internal interface SessionStoreProvider : Component {

    companion object {
        fun createStore(
            store: EventListener = ReplayStores.getStore(),
        ): SessionStore {
            return SessionStore(store)
        }
    }
}
