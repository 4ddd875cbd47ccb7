/*
 * Wraps a flow of network outcomes so that collectors see Idle before any result; it can be built
 * from one suspending Retrofit call and mapped to new value types.
 */
package app.datasource.flow

import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import retrofit2.Response

class NetworkFlow<T : Any?>(f: Flow<Outcome<T?>>) : AbstractFlow<Outcome<T?>>() {

    private val upstream: Flow<Outcome<T?>> = f

    /**
     * Receives the value of each Success outcome in fetchData; while it is null, nothing is
     * notified.
     */
    private var callback: ((T?) -> Unit)? = null

    /**
     * Makes the call once and emits one outcome: a null response becomes a Rejection, and any
     * other response goes through stateNetworkCall.
     */
    constructor(call: suspend () -> Response<T>?) : this(flow {
        val response = call()
        val outcome = if (response == null) {
            Outcome.Rejection("null call")
        } else stateNetworkCall<T> {
            response
        }
        emit(value = outcome)
        return@flow
    })


    /**
     * Collectors get Idle first, then the upstream outcomes. The callback runs only for Success,
     * on the IO dispatcher, because onEach sits above flowOn.
     */
    override suspend fun fetchData(): Flow<Outcome<T?>> {
        return upstream
            .onStart { emit(value = Outcome.Idle) }
            .onEach {
                if (it is Outcome.Success) {
                    callback?.invoke(it.value)
                }
            }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Maps each upstream outcome into a new NetworkFlow, and this instance's callback does not
     * carry over to it.
     */
    fun <O> map(
        transform: (T?) -> O?
    ): NetworkFlow<O?> {
        return NetworkFlow(upstream.map {  current: Outcome<T?> ->
            current.map(transform)
        })
    }




    companion object {

    }
}
