package app.lifecycle.savedstate

import android.view.View

/**
 * Finds the nearest [SavedStateOwner] in the current view tree.
 *
 * @return the nearest [SavedStateOwner], or null if there is none.
 * @see setViewTreeOwner
 */
fun View.findViewTreeOwner(): SavedStateOwner? {
    // Checks this view's own tag first, then walks up through View parents. The walk stops at the
    // first parent that is not a View.
    return generateSequence(this) { v ->
        v.parent as? View
    }.mapNotNull { v ->
        v.getTag(ViewTreeOwnerTag.key) as? SavedStateOwner
    }.firstOrNull()
}

/**
 * Set an [SavedStateOwner] for view 'v' and all direct/indirect children of 'v'.
 *
 * The [SavedStateOwner] of view 'v' can then be retrieved via [findViewTreeOwner].
 *
 * @param [owner] the [SavedStateOwner]
 * @see findViewTreeOwner
 */
fun View.setViewTreeOwner(owner: SavedStateOwner) {
    // Tags only this view. Children reach it by walking up in findViewTreeOwner.
    setTag(ViewTreeOwnerTag.key, owner)
}
