/*
 * Builds a fresh PrireTraDataSource from the same fixed request arguments each time the paging
 * library calls create, such as after invalidation, and publishes it through sourceLiveData so
 * observers can reach the current source's initialState and afterState.
 */
package app.datasource

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.merchant.api.MerchantWalletApi
import com.eldarel.wallet.ui.membership.MembershipListAdapter.ListItem

class PrireTraDataSourceFactory(
    private val retrofitService: MerchantWalletApi,
    private val categoryId: String,
    private val loc: Location,
    private val country: String,
) : DataSource.Factory<Int, ListItem>() {

    val sourceLiveData = MutableLiveData<PrireTraDataSource>()

    override fun create(): DataSource<Int, ListItem> {
        val prireTra =
            PrireTraDataSource(retrofitService, categoryId, loc, country)
        sourceLiveData.postValue(prireTra)
        return prireTra
    }
}
