package app.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.merchant.api.Outcome
import app.merchant.api.networkStateOnly
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import retrofit2.Response

/**
 * One network request observed as LiveData: Idle while the request runs, then its outcome.
 * Building it sends the request; refresh and retry send it again.
 */
class ApiResult<T> : MediatorLiveData<Outcome<T>> {

    private val scope: CoroutineScope?
    private val call: (suspend () -> Response<T>)?

    /**
     * The body of the last successful response, null until one arrives.
     */
    private val data = MutableLiveData<T?>(null)
    private val successActions = CopyOnWriteArrayList<suspend (T) -> Unit>()
    private var job: Job? = null

    /**
     * Set only on a switchMap result: the request that currently feeds it.
     */
    private var current: ApiResult<T>? = null

    constructor(scope: CoroutineScope, call: suspend () -> Response<T>) : super() {
        this.scope = scope
        this.call = call
        refresh()
    }

    constructor(call: suspend () -> Response<T>) : this(CoroutineScope(SupervisorJob() + Dispatchers.IO), call)

    private constructor(outcome: Outcome<T>) : super(outcome) {
        this.scope = null
        this.call = null
    }

    private constructor() : super() {
        this.scope = null
        this.call = null
    }

    /**
     * Cancels a request still running and sends it again.
     */
    fun refresh() {
        current?.let {
            it.refresh()
            return
        }
        val request = call ?: return
        val requestScope = scope ?: return
        job?.cancel()
        postValue(Outcome.Idle)
        job = requestScope.networkStateOnly(
            retrofitCall = request,
            handleResult = { result ->
                data.postValue(result)
                successActions.forEach { it(result) }
            },
            stateResult = { postValue(it) }
        )
    }

    fun retry() = refresh()

    /**
     * The action runs on the request's dispatcher each time a response succeeds.
     */
    fun onSuccess(action: suspend (T) -> Unit): ApiResult<T> {
        successActions.add(action)
        return this
    }

    fun liveData(): LiveData<T?> = data

    fun <R> map(transform: (T?) -> R): LiveData<R> = data.map(transform)

    companion object {

        /**
         * A result that never requests anything and stays Idle.
         */
        fun <T> idle(): ApiResult<T> = ApiResult(Outcome.Idle)

        /**
         * A result that never requests anything and holds a failure with the message.
         */
        fun <T> error(message: String): ApiResult<T> =
            ApiResult(Outcome.Failure.Exception(IllegalStateException(message)))

        /**
         * Each value of source picks the request to follow; the one it replaces stops feeding the
         * result. refresh and retry go to the current request.
         */
        fun <X, T> switchMap(source: LiveData<X>, block: (X) -> ApiResult<T>): ApiResult<T> {
            val result = ApiResult<T>()
            result.addSource(source) { value ->
                result.current?.let { previous ->
                    result.removeSource(previous)
                    result.removeSource(previous.data)
                }
                val next = block(value)
                result.current = next
                result.addSource(next) { result.value = it }
                result.addSource(next.data) { result.data.value = it }
            }
            return result
        }
    }
}
