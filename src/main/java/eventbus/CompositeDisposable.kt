/*
 * Keeps disposables in a concurrent set. dispose and disposeAll dispose each one and remove it, so
 * a later call finds nothing left.
 */
package eventbus

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class CompositeDisposable : Disposable {
    private val disposables = Collections.newSetFromMap(ConcurrentHashMap<Disposable, Boolean>())

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun disposeAll() {
        disposables.removeIf { it.dispose(); true }
    }

    override fun dispose() {
        disposeAll()
    }
}
