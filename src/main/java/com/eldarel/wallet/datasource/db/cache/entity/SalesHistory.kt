/*
 * Room entity holding one sales history row.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.Entity

/**
 * With no ColumnInfo annotations, column names are the property names; only requestStatus must be
 * non-null.
 */
@Entity(tableName = "sales_history")
data class SalesHistory(
    val status: String?,
    val quantity: Int?,
    val amount: Double?,
    val customer_name: String?,
    val date: String?,
    val ambassador_reward: String?,
    val price: Double?,
    val image: String?,
    val name: String?,
    val requestStatus: String,
)
