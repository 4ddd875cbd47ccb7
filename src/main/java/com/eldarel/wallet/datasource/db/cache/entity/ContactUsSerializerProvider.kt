/*
 * Supplies, on each call, a fresh serializer for the CONTACT_US singleton; the suppression lets
 * the file reach the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ContactUsSerializerProvider :
    () -> KSerializer<CardDetail.Menu.Key.CONTACT_US> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.CONTACT_US> {
        // Encodes CONTACT_US as a structure with no elements; decoding hands back that same
        // instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.CONTACT_US",
            CardDetail.Menu.Key.CONTACT_US,
            arrayOf()
        )
    }
}
