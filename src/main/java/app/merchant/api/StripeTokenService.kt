/*
 * Declares the card-token endpoint used by createStripeService: a form-encoded POST of the card
 * fields with a caller-supplied Authorization value, returning the raw Response.
 */
package app.merchant.api

import com.eldarel.wallet.datasource.network.model.StripeResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface StripeTokenService {
    @FormUrlEncoded
    @POST("/v1/tokens")
    suspend fun createToken(
        @Header("Authorization") bearer: String,
        @Field("card[number]") cardNumber: String,
        @Field("card[exp_month]") expMonth: String,
        @Field("card[exp_year]") expYear: String,
        @Field("card[cvc]") cvc: String
    ): Response<StripeResponse>
}
