/*
 * Data classes for decoding a reverse-geocoding JSON body with kotlinx.serialization, with nested
 * classes that follow the JSON nesting. Every property is nullable and defaults to null, so any
 * absent key decodes to null instead of failing. Snake_case keys are mapped through SerialName.
 * The only logic is in the two derived flags: Result.isFirstComponentNotPlusCode reads
 * AddressComponent.isNotPlusCode from the first address component.
 */
package com.eldarel.wallet.datasource.network.model.google

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every property defaults to null, a body that carries only status and error_message, with
 * no results, still decodes.
 */
@Serializable
data class ReverseGeocodingResponse(
    @SerialName("plus_code") val plusCode: PlusCode? = null,
    val results: List<Result>? = null,
    val status: String? = null,
    @SerialName("error_message") val errorMessage: String? = null,
) {
    @Serializable
    data class PlusCode(
        @SerialName("compound_code") val compoundCode: String? = null,
        @SerialName("global_code") val globalCode: String? = null,
    )

    /**
     * Inside Result, the names Location, PlusCode and Viewport refer to Result's own nested
     * classes, not to the Geometry classes or the top-level PlusCode.
     */
    @Serializable
    data class Result(
        @SerialName("address_components") val addressComponents: List<AddressComponent>? = null,
        @SerialName("formatted_address") val formattedAddress: String? = null,
        val geometry: Geometry? = null,
        val location: Location? = null,
        @SerialName("location_type") val locationType: String? = null,
        @SerialName("place_id") val placeId: String? = null,
        @SerialName("plus_code") val plusCode: PlusCode? = null,
        val types: List<String>? = null,
        val viewport: Viewport? = null,
    ) {
        /**
         * This is false when the component list is null or empty, because null == true is false.
         * For example, an empty list gives false, while a first component with types ["route"]
         * gives true.
         */
        val isFirstComponentNotPlusCode: Boolean
            get() = addressComponents?.firstOrNull()?.isNotPlusCode == true

        @Serializable
        data class AddressComponent(
            val lat: Double? = null,
            val lng: Double? = null,
            @SerialName("long_name") val longName: String? = null,
            @SerialName("short_name") val shortName: String? = null,
            val types: List<String>? = null,
        ) {
            /**
             * Only the first type is checked, so ["political", "plus_code"] still counts as not a
             * plus code. Null or empty types also yield true, since null != "plus_code".
             */
            val isNotPlusCode: Boolean
                get() = types?.firstOrNull() != "plus_code"
        }

        /**
         * Its Location and Viewport have the same shape as Result's, but they are separate Kotlin
         * types, so values must be copied field by field to move between them.
         */
        @Serializable
        data class Geometry(
            val bounds: Bounds? = null,
            val location: Location? = null,
            @SerialName("location_type") val locationType: String? = null,
            val viewport: Viewport? = null,
        ) {
            /**
             * Northeast and Southwest are distinct classes even though their fields are the same.
             */
            @Serializable
            data class Bounds(
                val northeast: Northeast? = null,
                val southwest: Southwest? = null,
            ) {
                @Serializable
                data class Northeast(
                    val lat: Double? = null,
                    val lng: Double? = null,
                )

                @Serializable
                data class Southwest(
                    val lat: Double? = null,
                    val lng: Double? = null,
                )
            }

            @Serializable
            data class Location(
                val lat: Double? = null,
                val lng: Double? = null,
            )

            @Serializable
            data class Viewport(
                val northeast: Northeast? = null,
                val southwest: Southwest? = null,
            ) {
                @Serializable
                data class Northeast(
                    val lat: Double? = null,
                    val lng: Double? = null,
                )

                @Serializable
                data class Southwest(
                    val lat: Double? = null,
                    val lng: Double? = null,
                )
            }
        }

        @Serializable
        data class Location(
            val lat: Double? = null,
            val lng: Double? = null,
        )

        @Serializable
        data class PlusCode(
            @SerialName("compound_code") val compoundCode: String? = null,
            @SerialName("global_code") val globalCode: String? = null,
        )

        /**
         * This Viewport's corner classes are again separate from Geometry.Viewport's.
         */
        @Serializable
        data class Viewport(
            val northeast: Northeast? = null,
            val southwest: Southwest? = null,
        ) {
            @Serializable
            data class Northeast(
                val lat: Double? = null,
                val lng: Double? = null,
            )

            @Serializable
            data class Southwest(
                val lat: Double? = null,
                val lng: Double? = null,
            )
        }
    }
}
