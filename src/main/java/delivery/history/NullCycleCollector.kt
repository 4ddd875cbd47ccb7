/*
 * Drops each cycle's content and forwards only a signal, so downstream learns when cycles arrive
 * but not which ones.
 */
package delivery.history

import com.eldarel.wallet.ui.home.detail.targetAchievement.model.Cycle
import kotlinx.coroutines.flow.FlowCollector

// Emits null for every upstream cycle
class NullCycleCollector(
    private val downstream: FlowCollector<Nothing?>
) : FlowCollector<Cycle> {
    override suspend fun emit(value: Cycle) {
        downstream.emit(null)
    }
}
