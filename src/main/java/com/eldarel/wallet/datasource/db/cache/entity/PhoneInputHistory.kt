/*
 * Room entity for a phone-number input history entry that can also be passed between components as
 * a Parcelable.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import com.eldarel.wallet.model.PhoneNumber
import kotlinx.parcelize.Parcelize

/**
 * The embedded PhoneNumber's fields become columns of this table. updatedAt defaults to the
 * current epoch milliseconds at construction.
 */
@Entity(tableName = "phone_input_history")
@Parcelize
data class PhoneInputHistory(
    @Embedded
    val phone: PhoneNumber,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = System.currentTimeMillis()
) : Parcelable
