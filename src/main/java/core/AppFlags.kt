package core

/**
 * Global flags for apps in this process.
 */
object AppFlags {
    /**
     * Both start false. Only enabledFlag can be changed from outside.
     */
    private var pendingFlag: Boolean = false
    private var enabledFlag: Boolean = false

    val pending: Boolean get() = pendingFlag
    val enabled: Boolean get() = enabledFlag
    val default: Boolean get() = true

    fun setEnabled(value: Boolean) {
        enabledFlag = value
    }
}
