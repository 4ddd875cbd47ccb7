/*
 * Deserializes one remote-config banner; a missing "note" key fails decoding, while a missing
 * "active" key yields false.
 */
package com.eldarel.common.model.remote_config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Banner(
    val id: String?,
    val tag: String?,
    val image: String?,
    val content: String?,
    @SerialName("action_text")
    val actionText: String?,
    val note: String,
    @SerialName("active")
    val isActive: Boolean = false,
) {

    /**
     * Placement strings are not read by Banner's own fields.
     */
    enum class Placement(val value: String) {
        Login("login"),
        General("general")
    }

}
