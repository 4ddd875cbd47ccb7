package app.merchant.api

import com.eldarel.wallet.datasource.network.model.google.DistanceMatrixResponse
import com.eldarel.wallet.datasource.network.model.google.ReverseGeocodingResponse
import wo.F_2
import xo.f_2
import xo.t_2

interface WalletApi {

    /**
     * Units default to metric, and the avoid default joins several restrictions with "|": tolls,
     * highways, ferries and indoor.
     */
    @f_2("https://maps.googleapis.com/maps/api/distancematrix/json")
    suspend fun distanceMatrix(
        @t_2("origins") origins: String,// latitude,longitude
        @t_2("destinations") destinations: String,// latitude,longitude
        @t_2("key") apiKey: String,
        @t_2("units") unit: String = "metric",
        @t_2("avoid") avoid: String = "tolls|highways|ferries|indoor"
    ): F_2<DistanceMatrixResponse>

    @f_2("https://maps.googleapis.com/maps/api/geocode/json")
    suspend fun reverseGeocode(
        @t_2("language") languange: String,
        @t_2("latlng") latlng: String,// latitude,longitude
        @t_2("key") apiKey: String
    ): F_2<ReverseGeocodingResponse>

    /**
     * Same endpoint as reverseGeocode, but looked up by place_id instead of latlng.
     */
    @f_2("https://maps.googleapis.com/maps/api/geocode/json")
    suspend fun reverseGeocodeByPlaceId(
        @t_2("language") languange: String,
        @t_2("place_id") id: String,
        @t_2("key") apiKey: String
    ): F_2<ReverseGeocodingResponse>
}
