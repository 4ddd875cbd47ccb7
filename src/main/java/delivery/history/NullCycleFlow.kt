/*
 * Flow of nulls paced by an upstream cycle flow, emitting one null for each cycle that upstream
 * produces.
 */
package delivery.history

import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NullCycleFlow(
    private val upstream: Flow<Cycle>
) : Flow<Nothing?> {

    override suspend fun collect(collector: FlowCollector<Nothing?>) {
        // Each collect starts its own upstream collection with a new collector.
        upstream.collect(NullCycleCollector(collector))
    }
}
