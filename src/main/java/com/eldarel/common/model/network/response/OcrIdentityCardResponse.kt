/*
 * Holds a decoded JSON reply with a status, a message and an optional nested record of personal
 * and address fields, all stored as strings. kotlinx.serialization maps each property to the JSON
 * key in its SerialName, and Parcelize lets the same objects travel between Android components in
 * a Bundle. Every property defaults to null, so a key missing from the JSON leaves its property
 * null instead of failing decoding.
 */
package com.eldarel.common.model.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Top-level envelope; data stays null when the reply has no data object, so callers must check it
 * before reading any field.
 */
@Parcelize
@Serializable
data class OcrIdentityCardResponse(
    @SerialName("data")
    val data: Data? = null,
    @SerialName("message")
    val message: String? = null,
    @SerialName("status")
    val status: String? = null
) : Parcelable {
    /**
     * Every value, including the id fields and birthday, stays the string as received, with no
     * parsing into numbers or dates.
     */
    @Serializable
    @Parcelize
    data class Data(
        @SerialName("address")
        val address: String? = null,
        @SerialName("area")
        val area: String? = null,
        @SerialName("areaId")
        val areaId: String? = null,
        @SerialName("birthday")
        val birthday: String? = null,
        @SerialName("birthdayPlace")
        val birthdayPlace: String? = null,
        @SerialName("city")
        val city: String? = null,
        @SerialName("cityId")
        val cityId: String? = null,
        @SerialName("job")
        val job: String? = null,
        @SerialName("marital")
        val marital: String? = null,
        @SerialName("name")
        val name: String? = null,
        @SerialName("nationality")
        val nationality: String? = null,
        @SerialName("nik")
        val nik: String? = null,
        @SerialName("province")
        val province: String? = null,
        @SerialName("provinceId")
        val provinceId: String? = null,
        @SerialName("religion")
        val religion: String? = null,
        @SerialName("rtrw")
        val rtrw: String? = null,
        @SerialName("sex")
        val sex: String? = null,
        @SerialName("suburb")
        val suburb: String? = null,
        @SerialName("suburbId")
        val suburbId: String? = null
    ) : Parcelable
}
