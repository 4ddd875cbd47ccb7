package livedata

import androidx.lifecycle.LiveData
import app.util.livedata.combineTwo

/**
 * Emits whenever either source changes, with the latest value of each (null before its first).
 */
fun <T, K, R> combineLatest(
    first: LiveData<T>,
    second: LiveData<K>,
    block: (T?, K?) -> R
): LiveData<R> = first.combineTwo(second, block)
