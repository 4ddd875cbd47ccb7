/*
 * Exposes the global AppFlags.enabled switch through an internal isEnabled function.
 */
package app.attributes

import core.AppFlags

internal fun isEnabled(): Boolean =
    AppFlags.enabled
