/*
 * Supplies, on each call, a fresh serializer for the REDEEM singleton; the suppression lets the
 * file reach the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object RedeemSerializerProvider : () -> KSerializer<CardDetail.Menu.Key.REDEEM> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.REDEEM> {
        // Encodes REDEEM as a structure with no elements; decoding hands back that same instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.REDEEM",
            CardDetail.Menu.Key.REDEEM,
            arrayOf()
        )
    }
}
