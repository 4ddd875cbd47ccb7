/*
 * Retrofit declarations for reading and replacing one customer's notification preferences. Both
 * suspend functions return the raw Response, so a non-2xx status arrives as a Response to check
 * rather than as a thrown exception.
 */
package com.eldarel.wallet.datasource.api

import com.eldarel.common.model.network.request.RequestPutNotificationPreferences
import com.eldarel.common.model.network.response.ResponseGetNotificationPreferences
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The customer's notification preferences service (base URL from
 * NativeHandler.getNotifPreferencesBase()); every call carries its own Basic credential.
 */
interface NotificationPrefApi {
    /**
     * customerId fills the path segment; the body is parsed only on a successful status.
     */
    @GET("customers/{customerId}/preferences")
    suspend fun getStatus(
        @Header("Authorization") basic: String,
        @Path("customerId") customerId: String
    ): Response<ResponseGetNotificationPreferences>

    /**
     * The request is serialized by the Retrofit instance's converter; the reply is left as an
     * unparsed ResponseBody.
     */
    @PUT("customers/{customerId}/preferences")
    suspend fun updateStatus(
        @Header("Authorization") basic: String,
        @Path("customerId") customerId: String,
        @Body request: RequestPutNotificationPreferences
    ): Response<ResponseBody>
}
