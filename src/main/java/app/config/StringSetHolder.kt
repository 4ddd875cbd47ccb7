/*
 * Declares a class whose single method, getValues, returns a set of strings.
 */
package app.config

class StringSetHolder {
    fun getValues(): Set<String> {
        TODO()
    }
}
