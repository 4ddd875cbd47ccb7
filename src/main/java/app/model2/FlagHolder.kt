/*
 * isEnabled unwraps enabled with !!, so it throws NullPointerException while enabled is null.
 */
package app.model2

class FlagHolder {

    private val enabled: Boolean? = null

    val isEnabled: Boolean
        get() = enabled!!
}
