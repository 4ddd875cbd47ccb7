/*
 * Supplies, on each call, a fresh serializer for the MISSION_ACTIVITIES singleton; the suppression
 * lets the file reach the library's internal ObjectSerializer, which it needs to compile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object MissionActivitiesSerializerProvider :
    () -> KSerializer<CardDetail.Menu.Key.MISSION_ACTIVITIES> {
    override fun invoke(): KSerializer<CardDetail.Menu.Key.MISSION_ACTIVITIES> {
        // Encodes MISSION_ACTIVITIES as a structure with no elements; decoding hands back that
        // same instance.
        return ObjectSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.Menu.Key.MISSION_ACTIVITIES",
            CardDetail.Menu.Key.MISSION_ACTIVITIES,
            arrayOf()
        )
    }
}
