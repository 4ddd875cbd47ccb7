package app.catalog

/**
 * Visibility actions, each tied to a fixed integer code.
 */
enum class VisibilityAction(val type: Int) {
    HIDE(1), UNHIDE(2), REMOVE(3)
}
