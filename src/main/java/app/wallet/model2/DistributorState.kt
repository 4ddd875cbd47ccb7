/*
 * Sealed screen state: either a possibly null distributor list, or one distributor together with
 * its stores.
 */
package app.wallet.model2

import com.eldarel.wallet.model.StoreV2

sealed class DistributorState {
    class DistributorList(val distributors: List<Distributor>?) : DistributorState()
    class DistributorDetail(val distributor: Distributor, val store: List<StoreV2>) : DistributorState()
}
