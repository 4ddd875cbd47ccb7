/*
 * Contract for saving, finding and deleting one card detail by its number; no storage is bound to
 * it here.
 */
package app.cache.dao

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail

interface CardDetailStore {
    suspend fun insertCardDetail(cardDetail: CardDetail)
    suspend fun findCardDetail(number: String): CardDetail?
    suspend fun deleteCardDetail(number: String)
}
