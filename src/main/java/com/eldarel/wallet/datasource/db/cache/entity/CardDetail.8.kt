package com.eldarel.wallet.datasource.db.cache.entity

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * One row per memberId, the primary key. Room prepends the embedded prefix with no separator, so
 * isActive is stored as column "conditionisActive". Renaming a field or prefix renames its column.
 */
@Keep
@Entity("card_details")
data class CardDetail(
    @PrimaryKey
    @ColumnInfo("memberId")
    val memberId: String,
    @ColumnInfo("type")
    val type: String,
    @ColumnInfo("status")
    val status: String,
    @Embedded("condition")
    val condition: Condition,
    @Embedded("program")
    val program: Program,
    @ColumnInfo("totalStudents")
    val totalStudents: Int
) {
    /**
     * No flag has a default, so a serialized payload missing any of them fails to decode.
     */
    @Keep
    @Serializable
    data class Condition(
        val isSuspended: Boolean,
        val isDeactivated: Boolean,
        val isChatAllowed: Boolean,
        val isActive: Boolean,
        val isRedeemAllowed: Boolean,
        val isTransactionAllowed: Boolean,
        val isPayAllowed: Boolean,
        val isScanToEarnAllowed: Boolean,
        val isAvailableForOnlineRedemption: Boolean,
        val isPointProgram: Boolean,
        val isStamps: Boolean,
        val isShopAllowed: Boolean,
        val isFixedAddress: Boolean,
        val isExtTransactionAllowed: Boolean,
        val allowMixPayment: Boolean,
        val enableChannelIncentive: Boolean,
        val showActivityMission: Boolean,
        val showScanQris: Boolean,
        val showTransferPoint: Boolean,
        val showProminentScanToEarn: Boolean
    )
}
