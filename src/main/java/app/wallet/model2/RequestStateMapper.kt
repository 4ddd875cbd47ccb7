/*
 * Reduces RequestState streams to their success data for LiveData and StateFlow. Loading and Error
 * both map to null, the same as a null success value.
 */
package app.wallet.model2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun <T> LiveData<RequestState<T>>.dataLiveData(): LiveData<T?> {
    return this.map { if (it is RequestState.Success) it.data else null }
}

fun <T> StateFlow<RequestState<T>>.dataFlow(): Flow<T?> {
    return this.map {
        if (it is RequestState.Success) it.data else null
    }
}
