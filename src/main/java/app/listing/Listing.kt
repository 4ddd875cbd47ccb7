package app.listing

import androidx.lifecycle.LiveData
import app.merchant.api.Outcome
import paging.PagedItems

/**
 * Groups a paged list with its load states and refresh action.
 */
data class Listing<T, R>(
    val pagedList: LiveData<PagedItems<T>>,
    val loadMoreState: LiveData<Outcome<R>>,
    val refresh: () -> Unit,
    val refreshState: LiveData<Outcome<R>>
)
