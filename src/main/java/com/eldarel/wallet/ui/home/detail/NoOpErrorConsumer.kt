package com.eldarel.wallet.ui.home.detail

import functions.ErrorConsumer

/**
 * Every error is dropped without logging or rethrowing.
 */
internal object NoOpErrorConsumer : ErrorConsumer<Throwable> {
    override fun accept(error: Throwable) {
        // Do nothing
    }
}
