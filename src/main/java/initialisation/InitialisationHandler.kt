/*
 * Declares only a private tag string and a lock object, with no methods.
 */
package initialisation

class InitialisationHandler {

    private val tag = "Core_InitialisationHandler"
    private val lock = Any()
}
