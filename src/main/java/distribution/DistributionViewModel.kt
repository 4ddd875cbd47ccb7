/*
 * Turns the repository's card detail stream into one display state: the store list when the card
 * has stores and its program has exactly one distributor, otherwise the program's distributors, or
 * null when there is no detail or no distributor list.
 */
package distribution

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.carddetail.CardDetailRepo
import com.eldarel.wallet.base.BaseDetailFragment
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

class DistributionViewModel(cardDetailRepo: CardDetailRepo) : BaseDetailFragment.DetailVm() {
    sealed class DistributionState {
        class Distributors(val value: List<CardDetail.Program.Distributor>): DistributionState()
        class Stores(val value: List<CardDetail.CardStore>): DistributionState()
    }

    /**
     * The mapping runs again for each new card detail, so the state follows repository updates.
     */
    val state: LiveData<DistributionState?> = cardDetailRepo.cardDetail.map { detail ->
        if (detail?.stores != null && detail.program.distributors.size == 1) {
            return@map DistributionState.Stores(detail.stores)
        } else if (detail != null) {
            val distributors = detail.program?.distributors
            if (distributors != null) {
                return@map DistributionState.Distributors(distributors)
            }
        }
        return@map null
    }


    interface Factory {
        /**
         * The fragment calls this from its creation callback to pass in the repository.
         */
        fun create(cardDetailRepo: CardDetailRepo): DistributionViewModel
    }
}
