/*
 * Describes the JSON shape of a store detail reply so kotlinx.serialization can decode it into
 * nested immutable data classes: the store itself, its Distributor, and that distributor's Config
 * and Currency. Decoding goes from the top-level StoreDetailResponse into each nested object
 * through the generated serializers, with @SerialName fixing the exact key text, including
 * capitalised keys such as "Distributor" and "Currency". Every property is nullable with a null
 * default, so a key that is absent or null leaves that property null instead of failing. There are
 * no methods or shared state; callers read the properties after decoding and must handle nulls
 * themselves.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Latitude, longitude and coordinate arrive as strings, so any numeric use needs parsing that can
 * fail on malformed text. Only distance is decoded as a Double, and a JSON integer such as 3 still
 * decodes to 3.0.
 */
@Serializable
data class StoreDetailResponse(
    @SerialName("active")
    val active: Boolean? = null,
    @SerialName("address")
    val address: String? = null,
    @SerialName("coordinate")
    val coordinate: String? = null,
    @SerialName("Distributor")
    val distributor: Distributor? = null,
    @SerialName("id")
    val id: Int? = null,
    @SerialName("latitude")
    val latitude: String? = null,
    @SerialName("location")
    val location: String? = null,
    @SerialName("longitude")
    val longitude: String? = null,
    @SerialName("sId")
    val sId: String? = null,
    @SerialName("distance")
    val distance: Double? = null,
) {
    /**
     * Six properties are typed JsonElement, so whatever JSON shape is sent for them is kept
     * unparsed, and the caller must check its kind before reading it. The fee percentages are
     * Doubles, and id and merchantId are Ints. createdAt and updatedAt stay raw strings because no
     * date parsing happens here.
     */
    @Serializable
    data class Distributor(
        @SerialName("active")
        val active: Boolean? = null,
        @SerialName("address")
        val address: String? = null,
        @SerialName("billingAddress")
        val billingAddress: String? = null,
        @SerialName("brand")
        val brand: String? = null,
        @SerialName("buttonColor")
        val buttonColor: String? = null,
        @SerialName("cashierIncentiveProgramId")
        val cashierIncentiveProgramId: JsonElement? = null,
        @SerialName("compJsonElement")
        val compJsonElement: String? = null,
        @SerialName("config")
        val config: Config? = null,
        @SerialName("contact")
        val contact: JsonElement? = null,
        @SerialName("contactPosition")
        val contactPosition: JsonElement? = null,
        @SerialName("CountryCode")
        val countryCode: String? = null,
        @SerialName("CountryName")
        val countryName: String? = null,
        @SerialName("createdAt")
        val createdAt: String? = null,
        @SerialName("Currency")
        val currency: Currency? = null,
        @SerialName("dId")
        val dId: String? = null,
        @SerialName("distributionFeePct")
        val distributionFeePct: Double? = null,
        @SerialName("distributorType")
        val distributorType: String? = null,
        @SerialName("egiftSharingFeePct")
        val egiftSharingFeePct: Double? = null,
        @SerialName("email")
        val email: String? = null,
        @SerialName("enablePaymentReward")
        val enablePaymentReward: Boolean? = null,
        @SerialName("enableStoreRating")
        val enableStoreRating: Boolean? = null,
        @SerialName("headerColor")
        val headerColor: String? = null,
        @SerialName("iconUrl")
        val iconUrl: JsonElement? = null,
        @SerialName("id")
        val id: Int? = null,
        @SerialName("isTada360")
        val isTada360: Boolean? = null,
        @SerialName("MerchantId")
        val merchantId: Int? = null,
        @SerialName("name")
        val name: JsonElement? = null,
        @SerialName("npwp")
        val npwp: String? = null,
        @SerialName("phone")
        val phone: String? = null,
        @SerialName("redemptionFee360Pct")
        val redemptionFee360Pct: Double? = null,
        @SerialName("smsSender")
        val smsSender: String? = null,
        @SerialName("Timezone")
        val timezone: String? = null,
        @SerialName("updatedAt")
        val updatedAt: String? = null,
        @SerialName("VisualProfile")
        val visualProfile: JsonElement? = null,
    ) {
        // Each flag is a nullable Boolean, so it has three states: true, false, or null when the
        // key is missing. Code reading a flag must choose what null means, for example with ?:
        // false.
        @Serializable
        data class Config(
            @SerialName("requireBillNumber")
            val requireBillNumber: Boolean? = null,
            @SerialName("showOutletIconOnTada")
            val showOutletIconOnTada: Boolean? = null,
            @SerialName("useCashierPin")
            val useCashierPin: Boolean? = null,
        )

        // These JSON keys are snake_case, unlike most of the reply, and @SerialName maps each one
        // to a camelCase property, for example decimal_digits to decimalDigits. Renaming a
        // property keeps decoding intact, but editing a SerialName string stops that key from
        // being read.
        @Serializable
        data class Currency(
            @SerialName("code")
            val code: String? = null,
            @SerialName("decimal_digits")
            val decimalDigits: Int? = null,
            @SerialName("decimal_separator")
            val decimalSeparator: String? = null,
            @SerialName("name")
            val name: String? = null,
            @SerialName("name_plural")
            val namePlural: String? = null,
            @SerialName("rounding")
            val rounding: Int? = null,
            @SerialName("symbol")
            val symbol: String? = null,
            @SerialName("symbol_native")
            val symbolNative: String? = null,
            @SerialName("thousand_separator")
            val thousandSeparator: String? = null,
        )
    }
}
