/*
 * Appends the throwable's message to an optional prefix, treating a null message as empty.
 */
package app.support

internal fun buildErrorMessage(errorMessage: String?, e: Throwable): String {
    return if (errorMessage != null) (errorMessage + (e.message ?: ""))
    else e.message ?: ""
}
