package app.carddetail

import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Perk

class PerkFilterAction(
    private val repo: CardDetailRepo,
    private val detail: CardDetail,
    private val perks: List<PerkListResponse>,
) {
    suspend operator fun invoke() {
        // Replace the cached card detail, then publish the perks that are neither kind of referral perk
        val cardDetailStore = repo.db.cardDetailStore()
        // Delete and insert are separate calls, so a reader between them can find no cached detail
        // for this card.
        cardDetailStore.deleteCardDetail(repo.cardNumber)
        cardDetailStore.insertCardDetail(detail)
        // A perk is dropped if either referral check matches it.
        val filteredPerks = perks.filter {
            !Perk.isReferralLink(it.type) && !Perk.isReferralSmsPerk(it.type, it.surveyType)
        }
        repo.perks.postValue(filteredPerks)
    }
}
