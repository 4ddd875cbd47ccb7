/*
 * Declares a class whose single method, isEnabled, returns a Boolean.
 */
package app.config

class FlagHolder {
    fun isEnabled(): Boolean {
        TODO()
    }
}
