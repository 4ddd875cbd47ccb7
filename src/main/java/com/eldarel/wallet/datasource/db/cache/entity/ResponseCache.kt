/*
 * Room table caching response text as strings under string ids.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id is the primary key, and content may be null.
 */
@Entity(tableName = "response_cache")
data class ResponseCache(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "content")
    val content: String?
)
