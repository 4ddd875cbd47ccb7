/*
 * Supplies, on each call, a fresh serializer for the HISTORY singleton; the suppression lets the
 * file reach the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object HistorySerializerProvider :
    () -> KSerializer<CardDetail.Menu.Key.HISTORY> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.HISTORY> {
        // Encodes HISTORY as a structure with no elements; decoding hands back that same instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.HISTORY",
            CardDetail.Menu.Key.HISTORY,
            arrayOf()
        )
    }
}
