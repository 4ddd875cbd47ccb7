/*
 * Room entity storing a past PLN input, also Parcelable for passing between components.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

/**
 * The input string itself is the primary key, so each input occupies one row; updatedAt defaults
 * to construction-time epoch milliseconds.
 */
@Entity(tableName = "pln_input_history")
@Parcelize
data class PlnInputHistory(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "input")
    val input: String,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = System.currentTimeMillis()
) : Parcelable
