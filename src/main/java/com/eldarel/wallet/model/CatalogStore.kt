/*
 * Describes a store with identity, open flag and optional coordinates, serializable and
 * parcelable.
 */
package com.eldarel.wallet.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CatalogStore(
    val id: String,
    val sId: String?,
    val name: String,
    val isOpen: Boolean,
    val originAreaId: String?,
    val latitude: String? = null,
    val longitude: String? = null,
): Parcelable {
    /**
     * Unset coordinates print as "null", e.g. "null,null".
     */
    fun getCoordinates() = "$latitude,$longitude"
}
