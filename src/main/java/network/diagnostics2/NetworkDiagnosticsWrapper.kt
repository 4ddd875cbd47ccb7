/*
 * Pairs the current day's tally with the last active day's, serialized together by the wrapper
 * JSON helpers.
 */
package network.diagnostics2

internal data class NetworkDiagnosticsWrapper(
    val today: NetworkDiagnostics,
    val lastActiveDay: NetworkDiagnostics
)
