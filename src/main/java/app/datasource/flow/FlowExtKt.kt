/*
 * Launches collection of the flow in the given scope and returns the Job, whose cancellation stops
 * collecting.
 */
package app.datasource.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectIn(coroutineScope: CoroutineScope, action: suspend (T) -> Unit): Job {
    return coroutineScope.launch {
        collect { action(it) }
    }
}
