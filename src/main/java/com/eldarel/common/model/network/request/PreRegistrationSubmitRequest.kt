/*
 * Serializable request body for submitting a pre-registration; every field is nullable and
 * defaults to null, so any subset can be built and sent.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.Serializable

@Serializable
data class PreRegistrationSubmitRequest(
    val address: String? = null,
    val birthday: String? = null,
    val city: String? = null,
    val customIdentityType: String? = null,
    val customIdentityValue: String? = null,
    val data: List<Data?>? = null,
    val name: String? = null,
    val phone: String? = null,
    val registerForOther: Boolean? = null,
    val sex: String? = null
) {
    /**
     * Holds one extra key/value pair carried in the data list; the list and its entries may be
     * null.
     */
    @Serializable
    data class Data(
        val key: String? = null,
        val value: String? = null
    )
}
