/*
 * Holds the current SortFilter in both a LiveData and a StateFlow, and each starts at
 * SortFilter.default.
 */
package app.session2

import androidx.lifecycle.MutableLiveData
import com.eldarel.wallet.base.ScopedViewModel
import filter.SortFilter
import kotlinx.coroutines.flow.MutableStateFlow

class SessionViewModel : ScopedViewModel() {

    val liveSession = MutableLiveData<SortFilter>(SortFilter.default)
    private val mutableSession = MutableStateFlow<SortFilter>(SortFilter.default)

    val sessionFlow: MutableStateFlow<SortFilter> = mutableSession

    /**
     * Sets both holders so that observers of either one see the same filter. The LiveData value
     * setter must run on the main thread.
     */
    fun updateSession(sortFilter: SortFilter) {
        liveSession.value = sortFilter
        mutableSession.value = sortFilter
    }
}
