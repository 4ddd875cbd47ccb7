/*
 * Variants of a search result, each bound to a constant typeId, e.g. CardResult is 2 and EndResult
 * 7; SpacerResult and EndResult hold no data and are objects.
 */
package app.search2

import app.wallet.model2.SearchVoucher
import com.eldarel.common.model.network.response.ResponseSearchCard
import com.eldarel.wallet.datasource.db.cache.entity.SearchCard

sealed class SearchResult(val typeId: Int) {

    class TitleResult(val titleRes: Int) : SearchResult(1)

    class CardResult(val value: SearchCard) : SearchResult(2)

    class ItemResult(val value: SearchVoucher) : SearchResult(3)

    class MembershipResult(val value: ResponseSearchCard.PrireTra) : SearchResult(4)

    object SpacerResult : SearchResult(6)

    object EndResult : SearchResult(7)
}
