/*
 * Supplies, on each invoke, a new serializer for the sealed UrlType that hands each value to the
 * External or Internal subclass serializer; the opt-in unlocks SealedClassSerializer, which the
 * library marks as internal API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldarel.wallet.datasource.db.cache.entity

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer for the sealed UrlType hierarchy.
@OptIn(InternalSerializationApi::class)
internal object UrlTypeSerializerProvider : () -> KSerializer<CardDetail.DeliveryOrder.UrlType> {
    /**
     * The class array and the serializer array pair up by index, so External sits at 0 in both;
     * reordering just one mismatches them, and the subclasses' serial names must differ because
     * the library rejects duplicates.
     */
    override fun invoke(): KSerializer<CardDetail.DeliveryOrder.UrlType> =
        SealedClassSerializer(
            "com.eldarel.wallet.datasource.db.cache.entity.CardDetail.DeliveryOrder.UrlType",
            CardDetail.DeliveryOrder.UrlType::class,
            arrayOf(
                CardDetail.DeliveryOrder.UrlType.External::class,
                CardDetail.DeliveryOrder.UrlType.Internal::class
            ),
            arrayOf(
                CardDetail.DeliveryOrder.UrlType.External.serializer(),
                CardDetail.DeliveryOrder.UrlType.Internal.serializer()
            ),
            arrayOf()
        )
}
