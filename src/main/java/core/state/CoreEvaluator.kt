/*
 * Holds only a private log tag and defines no methods or other state.
 */
package core.state

/**
 * TAG = "Core_MoECoreEvaluator"
 */
class CoreEvaluator {

    private val tag = "Core_MoECoreEvaluator"
}
