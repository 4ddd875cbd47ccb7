/*
 * The profile sits under the data key, so a reply without that key decodes with data null, and
 * callers must handle that.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.Serializable

// The signed-in user's profile.
@Serializable
data class UserProfileResponse(
    val data: Data? = null,
) {
    /**
     * Dates such as birthday and confirmedAt stay plain strings, so any parsing is left to
     * callers.
     */
    @Serializable
    data class Data(
        val id: String? = null,
        val name: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val birthday: String? = null,
        val occupation: String? = null,
        val city: String? = null,
        val address: String? = null,
        val confirmedAt: String? = null,
        val imageUrl: String? = null,
        val sex: String? = null,
        val countryCode: String? = null,
        val language: String? = null,
    )
}
