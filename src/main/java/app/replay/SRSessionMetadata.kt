/*
 * Carries one replay session's id, start time, partial id and mutable status.
 */
package app.replay

internal data class SRSessionMetadata(
    val uuid: String,
    val startTime: Long,
    val partialId: UInt,
    var status: String,
)
