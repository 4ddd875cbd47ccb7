/*
 * Carries a list of wallet ids and a group string, serialized as "walletIds" and "group". A nested
 * enum pairs each visibility option with its own string value.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RequestMoveGroupV2(
    @SerialName("walletIds") val walletIds: List<String>,
    @SerialName("group") val group: String
) {
    /**
     * The wire string in value differs from the constant name; for example, HIDE carries
     * "archived".
     */
    enum class GroupVisibility(val value: String) {
        HIDE("archived"),
        DEFAULT("default")
    }
}
