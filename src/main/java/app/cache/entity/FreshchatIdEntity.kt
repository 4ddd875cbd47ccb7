package app.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The Freshchat restore id saved for a user, in PermaDatabase's FreshchatId table.
 */
@Entity(tableName = "FreshchatId")
data class FreshchatIdEntity(
    @PrimaryKey @ColumnInfo(name = "userId") val id: String,
    @ColumnInfo(name = "restoreId") val freshchatId: String,
)
