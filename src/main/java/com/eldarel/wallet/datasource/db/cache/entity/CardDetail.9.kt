package com.eldarel.wallet.datasource.db.cache.entity

import json.jsonFormat
import kotlinx.serialization.Serializable

class CardDetail {

    @Serializable
    data class CustomCheckoutField(
        val isActive: Boolean,
        val field: List<String>
    )

    @Serializable
    data class DeliveryOrder(
        val isActive: Boolean,
        val deliveryCode: String?,
        val deliveryUrl: UrlType?
    ) {

        /**
         * Encoded text names the subclass by its qualified class name, so renaming or moving
         * External or Internal stops existing text from decoding.
         */
        @Serializable
        sealed class UrlType {
            abstract val value: String

            val isExternal: Boolean
                get() = this is External

            @Serializable
            class External(override val value: String) : UrlType()

            @Serializable
            class Internal(override val value: String) : UrlType()
        }

        // Converts a delivery URL type to and from its JSON text
        class UrlCodec {

            fun encode(value: UrlType?): String? {
                return value?.let {
                    jsonFormat.encodeToString(UrlType.serializer(), value)
                }
            }

            /**
             * Null maps to null; malformed text throws instead of returning null.
             */
            fun decode(value: String?): UrlType? {
                return value?.let {
                    jsonFormat.decodeFromString(UrlType.serializer(), value)
                }
            }
        }
    }

}
