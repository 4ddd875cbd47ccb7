package app.datasource.flow

import kotlinx.coroutines.flow.MutableStateFlow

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
