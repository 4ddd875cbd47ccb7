/*
 * Three stop modes, two of which suppress unused warnings.
 */
package screenrecord

enum class StopMode {
    STOP_DELETE,

    @Suppress("unused")
    STOP_KEEP,

    @Suppress("unused")
    STOP_TRIM_KEEP
}
