/*
 * Holds screen navigation, queued event and key-filtering state as plain fields, with no behaviour
 * of its own.
 */
package app.screen

import app.display.ScreenData
import callbacks.DataCallback
import java.lang.ref.WeakReference

class ScreenState {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var screenData: ScreenData

    var currentScreen: DataCallback? = null
        private set
    private var previousScreens = emptyList<DataCallback>()
    private var nextScreens = emptyList<DataCallback>()
    private var nextUrls = emptySet<String>()

    private val eventQueue = mutableListOf<DataCallback>()

    /**
     * Holds the callback weakly, so it does not keep that screen alive.
     */
    private var currentRef: WeakReference<DataCallback> = WeakReference(null)

    val screenChangeListeners = mutableSetOf<ScreenChangeListener>()

    private val pendingKeys = mutableSetOf<String>()
    private var filteredKeys = emptySet<String>()

    var activated = false
}
