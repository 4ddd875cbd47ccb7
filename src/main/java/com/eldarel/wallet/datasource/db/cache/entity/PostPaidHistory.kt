/*
 * Room entity remembering a past postpaid value together with its item and variant ids.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed on value, so a given value has one row; updatedAt defaults to the current epoch
 * milliseconds.
 */
@Entity(tableName = "post_paid_history")
data class PostPaidHistory(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "value")
    val value: String,
    @ColumnInfo(name = "item_id")
    val itemId: String,
    @ColumnInfo(name = "variant_id")
    val variantId: String,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = System.currentTimeMillis()
)
