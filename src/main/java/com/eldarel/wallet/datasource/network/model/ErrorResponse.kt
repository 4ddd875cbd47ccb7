/*
 * Models an error body returned by the network API as nullable fields decoded with
 * kotlinx.serialization, and picks one message from it to show.
 */
package com.eldarel.wallet.datasource.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a body that lacks any of these keys still decodes, leaving that
 * field null.
 */
@Serializable
data class ErrorResponse(
    @SerialName("message")
    val message: String? = null,
    @SerialName("error_description")
    private val error_description: String? = null,
    @SerialName("error")
    val error: Error? = null,
    @SerialName("title")
    val title: String? = null
) {

    @Serializable
    data class Error(
        @SerialName("system")
        val system: Message? = null,
        @SerialName("user")
        val user: Message? = null,
        @SerialName("data")
        val data: Data? = null
    )

    /**
     * System and user texts share this single-field shape, which lets displayMessage reach either
     * through the same message property.
     */
    @Serializable
    data class Message(
        @SerialName("message")
        val message: String? = null
    )

    @Serializable
    data class Data(
        @SerialName("requestLimit")
        private val requestLimit: Int? = null,
        @SerialName("requestAttempt")
        val requestAttempt: Int? = null,
        @SerialName("requestRemaining")
        val requestRemaining: Int? = null,
        @SerialName("lockedUntil")
        val lockedUntil: String? = null,
        @SerialName("currentTime")
        val currentTime: String? = null
    )

    // Debug builds show the system message, others the user message; both fall back to the top-level message.
    fun displayMessage(isDebug: Boolean = false): String? {
        /**
         * The elvis covers the whole if-expression, so a null in the chosen branch skips the other
         * branch: a non-debug call with only a system message set returns the top-level message.
         */
        return if (isDebug) {
            error?.system?.message
        } else {
            error?.user?.message
        } ?: message
    }
}
