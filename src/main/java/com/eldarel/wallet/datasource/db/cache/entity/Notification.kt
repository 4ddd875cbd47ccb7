/*
 * Room entity for one cached notification row, keyed by its id string.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id and page have no default, so every other column starts as null, zero or false when
 * omitted. The page column keeps the page number each row was stored under.
 */
@Entity(tableName = "notification")
data class Notification(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "type")
    val type: String? = null,
    @ColumnInfo(name = "title")
    val title: String? = null,
    @ColumnInfo(name = "body")
    val body: String? = null,
    @ColumnInfo(name = "icon_url")
    val iconUrl: String? = null,
    @ColumnInfo(name = "merchant_id")
    val merchantId: String? = null,
    @ColumnInfo(name = "brand")
    val brand: String? = null,
    @ColumnInfo(name = "content_url")
    val contentUrl: String? = null,
    @ColumnInfo(name = "user_id")
    val userId: Int = 0,
    @ColumnInfo(name = "is_read")
    val isRead: Boolean = false,
    @ColumnInfo(name = "created_at")
    val createdAt: String? = null,
    @ColumnInfo(name = "page")
    val page: Int
)
