package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id of a card the member opened from search, in CacheDatabase's RecentSearch table.
 */
@Entity(tableName = "RecentSearch")
data class RecentSearchEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: String
)
