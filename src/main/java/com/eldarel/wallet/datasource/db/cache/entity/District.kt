/*
 * Serializable, Parcelable district record with an active flag and a nullable City reference.
 */
package com.eldarel.wallet.datasource.db.cache.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class District(val id: String, val name: String, val isActive: Boolean, val city: City?): Parcelable
