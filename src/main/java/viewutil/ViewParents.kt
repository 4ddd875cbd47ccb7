package viewutil

import android.view.View

object ViewParents {
    /**
     * The nearest ancestor of the view that is of the given type, or null.
     */
    fun <T> findParentOfType(view: View, type: Class<T>): T? {
        var parent = view.parent
        while (parent != null) {
            if (type.isInstance(parent)) return type.cast(parent)
            parent = parent.parent
        }
        return null
    }
}
