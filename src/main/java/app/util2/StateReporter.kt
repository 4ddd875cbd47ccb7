/*
 * For a non-null State whose q() result is non-null, builds a ReportModifier, adds that State's
 * contributions through a SpanDirectorySelector, then waits for pending work.
 */
package app.util2

import app.fileops.SpanDirectorySelector
import com.instabug.library.model.State
import datahub.ReportModifier

object StateReporter {
    @JvmStatic
    fun uploadState(state: State?) {
        if (state == null) return
        val spanContext = state.q()
        if (spanContext != null) {
            val modifier = ReportModifier.Builder().build()
            modifier.addContributions(state, SpanDirectorySelector(spanContext))
            modifier.awaitPending()
        }
    }
}
