/*
 * Describes remote-config settings as a kotlinx.serialization model made of a nullable contact
 * block and a nullable location block, with JSON keys mapped from snake_case names. The fields
 * have no default values, so the JSON must supply each key, though it may set that key to null.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SettingTADA(
    val contact: Contact?,
    var location: Location?
) {
    /**
     * The fields are var, so a decoded contact can be edited in place.
     */
    @Serializable
    data class Contact(
        @SerialName("phone_number")
        var phoneNumber: String?,
        @SerialName("whatsapp_number")
        var whatsappNumber: String?,
        @SerialName("email")
        var email: String?
    )

    /**
     * The fields are read-only, so a change needs copy() or a new value assigned to the mutable
     * location property.
     */
    @Serializable
    data class Location(
        @SerialName("address")
        val address: String?,
        @SerialName("city")
        val city: String?,
        @SerialName("postal_code")
        val postalCode: String?
    )

    /**
     * These constants are private to SettingTADA, so only code inside this class can read them.
     */
    companion object {
        private const val defaultPhoneNumber = "1500000"
        private const val defaultWhatsappNumber = "+620000000000"
        private const val defaultEmail = "info@company.example"
        private const val defaultAddress = "1 Example Street, Example District"
        private const val defaultCity = "Example City"

        private const val defaultId = "def-12920"
    }
}
