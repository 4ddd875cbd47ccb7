/*
 * Wraps a SavedStateRegistry for a SavedStateOwner and ties it to that owner's lifecycle. attach
 * must run while the lifecycle is still INITIALIZED: it registers a Recreator and attaches the
 * registry. performRestore attaches on first use and then restores, but only before the owner
 * reaches STARTED. performSave writes the registry's state into the given bundle.
 */
package app.lifecycle.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Controls [SavedStateRegistry].
 */
class SavedStateController private constructor(private val owner: SavedStateOwner) {

    /**
     * Makes performRestore attach only the first time it is called.
     */
    private var attached = false

    val savedStateController = SavedStateRegistry()

    fun attach() {
        val lifecycle: Lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateController.performAttach(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        // A first restore that arrives after INITIALIZED fails on the check inside attach.
        if (!attached) {
            attach()
        }
        val lifecycle = owner.lifecycle
        // For example, CREATED passes, while STARTED or RESUMED throw IllegalStateException.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            ("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        savedStateController.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateController.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
