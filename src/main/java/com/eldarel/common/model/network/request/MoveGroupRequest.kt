/*
 * Serializable body that moves wallets, by id, into a group named by a string, using snake_case
 * JSON keys; the nested enum pairs each visibility with its string.
 */
package com.eldarel.common.model.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MoveGroupRequest(
    @SerialName("wallet_ids")
    val walletIds: List<Long>,

    @SerialName("move_to_group")
    val moveToGroup: String
) {
    enum class GroupVisibility(val value: String) {
        HIDE("archived"),
        DEFAULT("default")
    }
}
