/*
 * Declares Retrofit calls to Google Maps web services for route distance and reverse geocoding.
 * Each URL is absolute, so Retrofit ignores its base URL for these calls. Results come wrapped in
 * Response, so callers must check for success, and an HTTP error status does not throw.
 */
package app.merchant.api

import com.eldarel.wallet.datasource.network.model.google.DistanceMatrixResponse
import com.eldarel.wallet.datasource.network.model.google.ReverseGeocodingResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WalletApi {

    /**
     * Defaults ask for metric units and avoid tolls, highways, ferries and indoor routes, joined
     * by pipes.
     */
    @GET("https://maps.googleapis.com/maps/api/distancematrix/json")
    suspend fun distanceMatrix(
        @Query("origins") origins: String,// latitude,longitude
        @Query("destinations") destinations: String,// latitude,longitude
        @Query("key") apiKey: String,
        @Query("units") unit: String = "metric",
        @Query("avoid") avoid: String = "tolls|highways|ferries|indoor"
    ): Response<DistanceMatrixResponse>

    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    suspend fun reverseGeocode(
        @Query("language") language: String,
        @Query("latlng") latlng: String,// latitude,longitude
        @Query("key") apiKey: String
    ): Response<ReverseGeocodingResponse>

    /**
     * Same endpoint as reverseGeocode, but it looks up a place id instead of coordinates.
     */
    @GET("https://maps.googleapis.com/maps/api/geocode/json")
    suspend fun reverseGeocodeByPlaceId(
        @Query("language") language: String,
        @Query("place_id") id: String,
        @Query("key") apiKey: String
    ): Response<ReverseGeocodingResponse>
}
