/*
 * Builds a map LatLng only when both coordinates are present.
 */
package app.carddetail

import com.google.android.gms.maps.model.LatLng

fun toLatLng(lat: Double?, lng: Double?) = if (lat != null && lng != null) LatLng(lat, lng) else null
