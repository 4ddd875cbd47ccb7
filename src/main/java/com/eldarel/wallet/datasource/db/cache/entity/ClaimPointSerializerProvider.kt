/*
 * Supplies, on each call, a fresh serializer for the CLAIM_POINT singleton; the suppression lets
 * the file reach the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ClaimPointSerializerProvider :
    () -> KSerializer<CardDetail.Menu.Key.CLAIM_POINT> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.CLAIM_POINT> {
        // Encodes CLAIM_POINT as a structure with no elements; decoding hands back that same
        // instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.CLAIM_POINT",
            CardDetail.Menu.Key.CLAIM_POINT,
            arrayOf()
        )
    }
}
