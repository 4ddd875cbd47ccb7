/*
 * One day's network call tally; the zero-count default is what the JSON readers return when
 * parsing fails.
 */
package network.diagnostics2

import java.util.Date
import ui2.NetworkType

internal data class NetworkDiagnostics(
    val date: Date = NetworkType.today(),
    val successCount: Int = 0,
    val failCount: Int = 0
)
