/*
 * Turns repository data into flows for the card's perk screen. The perk LiveData becomes a Flow,
 * which is combined with the loyalty level and also mapped to an overflow flag, while the card
 * detail flow gives a menu name.
 */
package com.eldarel.wallet.ui.home.detail.perk

import androidx.lifecycle.asFlow

import app.carddetail.CardDetailRepo

import com.eldarel.common.model.network.response.PerkListResponse
import com.eldarel.wallet.base.BaseDetailFragment.DetailVm
import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import com.eldarel.wallet.datasource.db.cache.entity.Perk
import com.eldarel.wallet.datasource.model.Loyalty

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class CardPerkViewModel(repo: CardDetailRepo) : DetailVm() {
    /**
     * perkLevel and hasManyPerks both read this flow.
     */
    private val perkResponses = repo.perks.asFlow()

    // First ten perks, in the order served, paired with the card's loyalty level
    val perkLevel: Flow<Pair<List<Perk>, Loyalty.LevelInfo?>?> = combine(
        perkResponses,
        repo.cardDetailFlow.map { it?.loyalty?.level },
    ) { perks, level ->
        perks
            ?.take(10)
            ?.map { Perk(cardId = "-1", categoryId = null, page = -1, perkListResponse = it) }
            ?.let { it to level }
    }

    /**
     * This is true exactly when perkLevel cuts the list. With 12 perks, perkLevel emits 10 and
     * this emits true.
     */
    val hasManyPerks = perkResponses.map { it.size > 10 }

    /**
     * This is null when the detail or its menus are null, or when no in-app menu has the PRIVILEGE
     * key.
     */
    val privilegeName = repo
        .cardDetailFlow
        .map { detail ->
            detail?.menus
                ?.firstOrNull { menu ->
                    menu.type is CardDetail.Menu.Type.InApp &&
                        menu.type.key == CardDetail.Menu.Key.PRIVILEGE
                }
                ?.name
        }
}
