/*
 * Room table linking a card number to a mission id; the composite key keeps one row per pair.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "card_mission", primaryKeys = ["card_number", "mission_id"])
class CardMission(
    @ColumnInfo(name = "card_number")
    val cardNumber: String,
    @ColumnInfo(name = "mission_id")
    val missionId: String,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long
)
