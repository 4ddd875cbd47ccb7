/*
 * Immutable country record, encodable with kotlinx.serialization and passable between Android
 * components as a Parcelable.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Country(val id: String, val name: String, val code: String, val isActive: Boolean): Parcelable
