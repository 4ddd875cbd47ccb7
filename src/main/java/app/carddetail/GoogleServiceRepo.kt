/*
 * Wraps Google distance-matrix and geocoding calls made through WalletApi into ApiOutcome results.
 * Each call goes through stateNetworkCall, and a successful response counts only when its status
 * is exactly "OK". Any other status is logged to Analytics as "error_google_key" and turned into a
 * ServerError with an empty ErrorResponse. Coordinates are sent as "lat,lng" strings, and both
 * geocoding methods keep the first result whose isFirstComponentNotPlusCode is true.
 */
package app.carddetail

import app.merchant.api.Outcome
import app.merchant.api.WalletApi
import app.merchant.api.stateNetworkCall
import app.ui2.Analytics
import app.ui2.DisplayHelper
import app.wallet.model2.ApiOutcome
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.datasource.network.model.ErrorResponse
import com.eldarel.wallet.datasource.network.model.google.DistanceMatrixResponse
import com.eldarel.wallet.datasource.network.model.google.ReverseGeocodingResponse

class GoogleServiceRepo constructor(
    private val gMapsApi: WalletApi
) : BaseComponent() {
    /**
     * Evaluated once when the repository is constructed, then sent unchanged as apiKey on every
     * request below.
     */
    private val apiKey = DisplayHelper.instance.decryptConstant()

    suspend fun distanceMatrix(
        originLat: Double,
        originLng: Double,
        destinationLat: Double,
        destinationLng: Double
    ): ApiOutcome<DistanceMatrixResponse> {
        // Doubles are joined with their default string form, so an origin of 10.5 and -66.9
        // becomes "10.5,-66.9".
        val origins = "$originLat,$originLng"
        val destinations = "$destinationLat,$destinationLng"
        val response = stateNetworkCall {
            gMapsApi.distanceMatrix(
                origins = origins,
                destinations = destinations,
                apiKey = apiKey
            )
        }
        return when (response) {
            is Outcome.Success -> {
                val data = response.value
                // A successful call alone is not enough: a body whose status is anything other
                // than "OK" is reported as a failure.
                if (data.status == "OK") {
                    ApiOutcome.Success(data)
                } else {
                    Analytics.logEvent("error_google_key", data.errorMessage ?: "Error by exception null")
                    // Callers get no detail from the response body, because the ServerError
                    // carries an empty ErrorResponse.
                    ApiOutcome.Failure(Outcome.Failure.ServerError(ErrorResponse()))
                }
            }
            else -> {
                ApiOutcome.Failure(response as Outcome.Failure)
            }
        }
    }

    /**
     * Success may still hold null, when results is null or no entry passes
     * isFirstComponentNotPlusCode.
     */
    suspend fun findPlaceById(placeId: String, language: String): ApiOutcome<ReverseGeocodingResponse.Result?> {
        when (val response = stateNetworkCall {
            gMapsApi.reverseGeocodeByPlaceId(
                id = placeId,
                language = language,
                apiKey = apiKey
            )
        }) {
            is Outcome.Success -> {
                if (response.value.status == "OK") {
                    val value = response.value.results
                        ?.firstOrNull { it.isFirstComponentNotPlusCode }
                    return ApiOutcome.Success(value)
                } else {
                    Analytics.logEvent("error_google_key", response.value.errorMessage ?: "Error by exception null")
                    return ApiOutcome.Failure(Outcome.Failure.ServerError(ErrorResponse()))
                }
            }
            else -> {
                return ApiOutcome.Failure(response as Outcome.Failure)
            }
        }
    }

    /**
     * Uses the same status handling and result choice as findPlaceById, but the query is the given
     * coordinates rather than a place ID.
     */
    suspend fun reverseGeocoding(
        language: String,
        lat: Double,
        lng: Double
    ): ApiOutcome<ReverseGeocodingResponse.Result?> {
        when (val response = stateNetworkCall {
            gMapsApi.reverseGeocode(
                language = language,
                latlng = "$lat,$lng",
                apiKey = apiKey
            )
        }) {
            is Outcome.Success -> {
                if (response.value.status == "OK") {
                    val value = response.value.results
                        ?.firstOrNull { it.isFirstComponentNotPlusCode }
                    return ApiOutcome.Success(value)
                } else {
                    Analytics.logEvent("error_google_key", response.value.errorMessage ?: "Error by exception null")
                    return ApiOutcome.Failure(Outcome.Failure.ServerError(ErrorResponse()))
                }
            }
            else -> {
                return ApiOutcome.Failure(response as Outcome.Failure)
            }
        }
    }
}
