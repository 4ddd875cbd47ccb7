package app.datasource.flow

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart

class RetryState {
    enum class RetryStatus {
        RETRYING,
        IDLE
    }

    /**
     * Starts at RETRYING, so new collectors see RETRYING until IDLE is set.
     */
    val state = MutableStateFlow(RetryStatus.RETRYING)
}

/**
 * Runs the block's flow each time the state turns to RETRYING, first of all at once, and marks
 * the state IDLE as that run starts. A new retry drops the run still going.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> RetryState.request(block: () -> Flow<T>): Flow<T> =
    state
        .filter { it == RetryState.RetryStatus.RETRYING }
        .flatMapLatest {
            block().onStart { state.value = RetryState.RetryStatus.IDLE }
        }
