/*
 * Builds derived LiveData by adding sources to a MediatorLiveData and recomputing a block from the
 * current value of every source whenever any one of them changes. The debounce variant instead
 * delays each change with a coroutine job. The top-level and LiveDataHelper variants all forward
 * to the two extension functions. Sources are observed only while the result is active, and
 * assigning value requires the main thread.
 */
package app.util.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The block gets nullable values because a source that has not emitted reads as null; if only this
 * emits 1, block(1, null) runs.
 */
fun <T, K, R> LiveData<T>.combineTwo(
    liveData: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> {
    val result = MediatorLiveData<R>()

    result.addSource(this) {
        result.value = block(this.value, liveData.value)
    }

    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }

    return result
}

/**
 * Each of the three sources recomputes from all three current values, so one change gives exactly
 * one emission.
 */
fun <T, K, R, H> LiveData<T>.combineThree(
    liveData1: LiveData<K>,
    liveData2: LiveData<R>,
    block: (T?, K?, R?) -> H
): LiveData<H> {
    val result = MediatorLiveData<H>()

    result.addSource(this) {
        result.value = block(
            this.value,
            liveData1.value,
            liveData2.value
        )
    }

    result.addSource(liveData1) {
        result.value = block(
            this.value,
            liveData1.value,
            liveData2.value
        )
    }

    result.addSource(liveData2) {
        result.value = block.invoke(
            this.value,
            liveData1.value,
            liveData2.value
        )
    }

    return result
}


// Each change restarts the timer; the source's value is emitted once no change arrived for delayMillis.
fun <T> LiveData<T>.debounce(
    coroutineScope: CoroutineScope,
    delayMillis: Long
): MediatorLiveData<T?> {
    val result = MediatorLiveData<T?>()
    // Shared across callbacks and holds the pending emission, so a newer change can cancel it.
    var job: Job? = null
    val source = this

    result.addSource(source) {
        job?.cancel()
        job = coroutineScope.launch {
            delay(delayMillis)
            // Re-reads source.value after the delay; with delayMillis 300, changes at 0 and 100 ms
            // give one emission at 400 ms. Setting value needs the main thread, which the scope's
            // dispatcher has to provide.
            result.value = source.value
        }
    }

    return result
}

/**
 * The same combination called without a receiver: combineTwo(first, second) { a, b -> }.
 */
@JvmName("combineTwoFrom")
fun <T, K, R> combineTwo(
    first: LiveData<T>,
    second: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> = first.combineTwo(second, block)

/**
 * Inside LiveDataHelper, first.combineTwo would resolve to the object's own member extension and
 * recurse; these top-level forwarders reach the file's extensions instead.
 */
private fun <T, K, R> combineTwoOf(
    first: LiveData<T>,
    second: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> = first.combineTwo(second, block)

private fun <T, K, R, H> combineThreeOf(
    first: LiveData<T>,
    second: LiveData<K>,
    third: LiveData<R>,
    block: (T?, K?, R?) -> H
): LiveData<H> = first.combineThree(second, third, block)

/**
 * The combinations above under the names callers give them on LiveDataHelper.
 */
object LiveDataHelper {

    fun <T, K, R> combineTwo(
        first: LiveData<T>,
        second: LiveData<K>,
        block: (T?, K?) -> R
    ): LiveData<R> = combineTwoOf(first, second, block)

    // @JvmName avoids a JVM signature clash with the combineTwo above, since a receiver compiles
    // to a first parameter of the same type.
    @JvmName("combineTwoWith")
    fun <T, K, R> LiveData<T>.combineTwo(
        liveData: LiveData<K>,
        block: (T?, K?) -> R
    ): LiveData<R> = combineTwoOf(this, liveData, block)

    fun <T, K, R> combine(
        first: LiveData<T>,
        second: LiveData<K>,
        block: (T?, K?) -> R
    ): LiveData<R> = combineTwoOf(first, second, block)

    // Overloads the two-source combine by parameter count.
    fun <T, K, R, H> combine(
        first: LiveData<T>,
        second: LiveData<K>,
        third: LiveData<R>,
        block: (T?, K?, R?) -> H
    ): LiveData<H> = combineThreeOf(first, second, third, block)
}
