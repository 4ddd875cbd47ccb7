/*
 * Each create call builds a new StackVoucherDataSource from the factory's seven constructor
 * values, passed in declaration order. It posts the source to dataSourceLiveData so observers can
 * reach the source most recently created.
 */
package app.datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.carddetail.EVoucherRepo
import app.voucher.Voucher2
import kotlinx.coroutines.CoroutineScope

class VoucherDataSourceFactory(
    private val cardId: String?,
    private val eGiftMasterId: String,
    private val status: String?,
    private val archived: Boolean?,
    private val repo: EVoucherRepo,
    private val staticVouchers: ArrayList<Voucher2>?,
    private val scope: CoroutineScope
) : DataSource.Factory<Int, Voucher2>() {

    val dataSourceLiveData = MutableLiveData<StackVoucherDataSource>()

    override fun create(): DataSource<Int, Voucher2> {
        val dataSource = StackVoucherDataSource(
            cardId, eGiftMasterId, status, archived, repo, staticVouchers, scope
        )
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }
}
