/*
 * An RxJava error consumer that discards every throwable it receives.
 */
package com.eldarel.wallet.ui.home.detail

import io.reactivex.rxjava3.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Do nothing
    }
}
