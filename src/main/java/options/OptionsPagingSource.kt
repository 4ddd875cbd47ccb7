/*
 * Pages form-question options from the merchant wallet API by page number and picks each option's
 * label by device language. Each network outcome is written to a shared state flow before Paging
 * receives a page or an error.
 */
package options

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.merchant.api.MerchantWalletApi
import app.merchant.api.Outcome
import app.merchant.api.stateNetworkCall
import app.sorting.FormField
import app.ui2.DisplayHelper
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

class OptionsPagingSource(
    private val retrofitService: MerchantWalletApi,
    val id: String,
    val searchQuery: String?,
    private val networkState: MutableStateFlow<Outcome<List<FormField.FormOption>?>>
) : PagingSource<Int, FormField.FormOption>() {

    /**
     * Computed once, when the source is built, from the default locale's display language, so a
     * later locale change does not affect which label is chosen.
     */
    private val isIndonesian =
        DisplayHelper.isIndonesianLanguage(Locale.getDefault().displayLanguage)

    override fun getRefreshKey(state: PagingState<Int, FormField.FormOption>): Int? {
        // Finds the page nearest the anchor and works out that page's own key: prevKey 3 gives 4,
        // otherwise nextKey 5 gives 4; it returns null if neither key exists.
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)
        return anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FormField.FormOption> {
        // Start refresh at page 1 if undefined.
        val page = params.key ?: 1
        val language = DisplayHelper.getAppLanguage()
        val response = stateNetworkCall {
            retrofitService.getQuestionOptions(
                id = id,
                page = page,
                perPage = params.loadSize,
                search = searchQuery,
                lang = language
            )
        }.map { body ->
            body.data.map {
                // A single label is used whatever its language. With several labels, the one
                // tagged "id" or "en" is picked according to isIndonesian; if none matches, the
                // label is null and the option falls back to its value.
                val labelText = it.optionLabels?.let { labels ->
                    if (labels.size != 1) {
                        labels.find { label ->
                            val isoCode = if (isIndonesian) "id" else "en"
                            label?.language == isoCode
                        }?.label
                    } else {
                        labels.first()!!.label
                    }
                }
                FormField.FormOption(
                    id = it.id.orEmpty(),
                    value = it.value.orEmpty(),
                    label = labelText ?: it.value,
                    allLabels = listOf(labelText ?: it.value ?: ""),
                    isDefault = it.isDefault ?: false
                )
            }
        }.also {
            // Failures are published here as well, so observers of networkState can see error
            // details that the LoadResult.Error below does not carry.
            networkState.value = it
        }

        return if (response is Outcome.Success) {
            val merchants = response.value
            // A full page suggests more may follow: with loadSize 20, 20 items give nextKey
            // page+1, while 19 items end paging.
            val nextKey = if (merchants.size >= params.loadSize) {
                page + 1
            } else {
                null
            }
            LoadResult.Page(
                data = merchants,
                prevKey = null,
                nextKey = nextKey
            )
        } else {
            LoadResult.Error(Exception("Unhandled Exception"))
        }
    }
}
