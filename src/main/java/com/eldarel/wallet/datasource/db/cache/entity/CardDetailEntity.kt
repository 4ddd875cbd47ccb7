package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The number of a card whose expired subscription was already shown, in CacheDatabase's
 * ExpiredSubscription table.
 */
@Entity(tableName = "ExpiredSubscription")
data class CardDetailEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "number")
    val number: String
)
