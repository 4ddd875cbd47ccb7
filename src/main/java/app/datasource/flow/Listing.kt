/*
 * Pairs a flow of paged data with a mutable state flow holding the latest load outcome.
 */
package app.datasource.flow

import androidx.paging.PagingData
import app.merchant.api.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

data class Listing<T : Any, R>(

    val pagingData: Flow<PagingData<T>>,

    val loadState: MutableStateFlow<Outcome<R?>>

)
