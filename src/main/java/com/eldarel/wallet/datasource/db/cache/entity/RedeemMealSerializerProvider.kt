/*
 * Supplies, on each call, a fresh serializer for the REDEEM_MEAL singleton; the suppression lets
 * the file reach the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object RedeemMealSerializerProvider : () -> KSerializer<CardDetail.Menu.Key.REDEEM_MEAL> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.REDEEM_MEAL> {
        // Encodes REDEEM_MEAL as a structure with no elements; decoding hands back that same
        // instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.REDEEM_MEAL",
            CardDetail.Menu.Key.REDEEM_MEAL,
            arrayOf()
        )
    }
}
