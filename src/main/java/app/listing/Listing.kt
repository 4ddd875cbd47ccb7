/*
 * Bundles a paged LiveData list with its load-more and refresh states and a refresh trigger.
 */
package app.listing

import androidx.lifecycle.LiveData
import app.merchant.api.Outcome
import androidx.paging.PagedList

data class Listing<T : Any, R>(
    val pagedList: LiveData<PagedList<T>>,
    val loadMoreState: LiveData<Outcome<R>>,
    val refresh: () -> Unit,
    val refreshState: LiveData<Outcome<R>>
)
