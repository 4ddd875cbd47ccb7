/*
 * Builds a new MembershipDataSource from the API service and the optional country, category and
 * keyword filters each time paging calls create. It posts the newest source to sourceLiveData. The
 * filters are fixed for the factory's lifetime, so other filters need another factory.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.merchant.api.MerchantWalletApi
import com.eldarel.wallet.ui.membership.MembershipListAdapter

class MembershipCategoryDataSourceFactory(
    private val retrofitService: MerchantWalletApi,
    private val countryCode: String?,
    private val categoryId: String?,
    private val keywords: String?
) : DataSource.Factory<Int, MembershipListAdapter.ListItem>() {

    val sourceLiveData = MutableLiveData<MembershipDataSource>()

    override fun create(): DataSource<Int, MembershipListAdapter.ListItem> {
        val source = MembershipDataSource(
            retrofitService,
            countryCode,
            categoryId,
            keywords
        )
        // Observers get the latest source only; any earlier one is replaced.
        sourceLiveData.postValue(source)
        return source
    }

}
