/*
 * Models an in-app rating response decoded by kotlinx.serialization, with every property nullable
 * and mutable.
 */
package com.eldarel.common.model.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName pins the JSON key, so renaming a property keeps the wire format; feedbacks
 * accepts null for the whole list and for each entry.
 */
@Serializable
data class InAppRatingResponse(

    @SerialName("deviceId")
    var deviceId: String?,

    @SerialName("deviceName")
    var deviceName: String?,

    @SerialName("deviceType")
    var deviceType: String?,

    @SerialName("email")
    var email: String?,

    @SerialName("feedbacks")
    var feedbacks: List<String?>?,

    @SerialName("name")
    var name: String?,

    @SerialName("note")
    var note: String?,

    @SerialName("phone")
    var phone: String?,

    @SerialName("star")
    var star: Int?,

    @SerialName("userId")
    var userId: String?
)
