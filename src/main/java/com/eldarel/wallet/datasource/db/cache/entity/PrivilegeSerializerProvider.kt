/*
 * Supplies, on each call, a fresh serializer for the PRIVILEGE singleton; the suppression lets the
 * file reach the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object PrivilegeSerializerProvider : () -> KSerializer<CardDetail.Menu.Key.PRIVILEGE> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.PRIVILEGE> {
        // Encodes PRIVILEGE as a structure with no elements; decoding hands back that same
        // instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.PRIVILEGE",
            CardDetail.Menu.Key.PRIVILEGE,
            arrayOf()
        )
    }
}
