/*
 * Serializable record of a card menu entry's id and mutable isNew flag, plus a helper that names a
 * menu type by its runtime class.
 */
package com.eldarel.wallet.model

import com.eldarel.wallet.datasource.db.cache.entity.CardDetail
import kotlinx.serialization.Serializable

@Serializable
data class CardMenuState(val id: String, var isNew: Boolean) {
    companion object {
        fun getTypeName(type: CardDetail.Menu.Type?): String? {
            return if (type != null) {
                // InApp is named by its key's class, not InApp itself, so different keys give
                // different names; a null type gives null.
                if (type is CardDetail.Menu.Type.InApp)
                    type.key::class.java.simpleName
                else
                    type::class.java.simpleName
            } else null
        }
    }
}
