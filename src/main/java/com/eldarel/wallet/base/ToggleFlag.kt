/*
 * Declares a flag whose isEnabled is false unless an implementer overrides it.
 */
package com.eldarel.wallet.base

interface ToggleFlag {
    val isEnabled: Boolean
        get() = false
}
