package repository

import com.google.android.gms.maps.model.LatLng

/**
 * The map coordinate of a latitude and a longitude that may be missing: null unless both are there.
 */
fun latLngOf(latitude: Double?, longitude: Double?): LatLng? =
    if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
