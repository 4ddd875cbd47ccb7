/*
 * Supplies, on each call, a fresh serializer for the OFFER singleton; the suppression lets the
 * file reach the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object OfferSerializerProvider : () -> KSerializer<CardDetail.Menu.Key.OFFER> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.OFFER> {
        // Encodes OFFER as a structure with no elements; decoding hands back that same instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.OFFER",
            CardDetail.Menu.Key.OFFER,
            arrayOf()
        )
    }
}
