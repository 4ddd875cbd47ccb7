/*
 * Supplies, on each call, a fresh serializer for the MY_VOUCHER singleton; the suppression lets
 * the file reach the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MyVoucherSerializerProvider :
    () -> KSerializer<CardDetail.Menu.Key.MY_VOUCHER> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.MY_VOUCHER> {
        // Encodes MY_VOUCHER as a structure with no elements; decoding hands back that same
        // instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.MY_VOUCHER",
            CardDetail.Menu.Key.MY_VOUCHER,
            arrayOf()
        )
    }
}
