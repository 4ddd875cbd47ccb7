/*
 * Describes a chosen place as a parcelable value: either raw map coordinates, or a place
 * identifier together with its display name.
 */
package com.eldarel.wallet.ui.common.shippingAddress

import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

sealed class PlaceSelection : Parcelable {
    @Parcelize
    class LatLngSelection(val latlng: LatLng) : PlaceSelection()

    @Parcelize
    class PlaceIdSelection(
        val id: String,
        val placeName: String,
    ) : PlaceSelection()
}
