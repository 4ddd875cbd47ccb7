package app.lifecycle.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * A LifecycleOwner that also exposes a registry. SavedStateController reads only its lifecycle.
 */
interface SavedStateOwner: LifecycleOwner {
    /**
     * The [SavedStateRegistry] owned by this component.
     */
    val savedStateRegistry: SavedStateRegistry
}
