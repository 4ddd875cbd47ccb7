/*
 * The calls make one share in order: trade an authorization code for a token, register an image
 * asset, PUT the image bytes, then post. Every call returns a Retrofit Response, so HTTP error
 * codes come back as unsuccessful responses rather than exceptions, and the caller must check
 * isSuccessful before reading the body.
 */
package linkedin

import com.eldarel.wallet.ui.home.detail.perk.datasource.request.LinkedInShareResponse
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.LinkedinShareRequest
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.RegisterImageRequest
import com.eldarel.wallet.ui.home.detail.perk.datasource.response.LinkedInAuthTokenResponse
import com.eldarel.wallet.ui.home.detail.perk.datasource.response.LinkedInRegisterImageResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * LinkedIn's OAuth and sharing endpoints. One interface serves both hosts: the token and upload
 * calls go to www.linkedin.com, the asset registration and the post to api.linkedin.com.
 */
internal interface LinkedinApi {
    /**
     * The fields go form-encoded, and under OAuth 2.0 redirect_uri must match the one used when
     * the code was issued.
     */
    @FormUrlEncoded
    @POST("oauth/v2/accessToken")
    suspend fun getAccessToken(
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<LinkedInAuthTokenResponse>

    /**
     * accessToken is sent as the whole Authorization header value, so the caller adds any scheme
     * prefix itself.
     */
    @POST("v2/assets?action=registerUpload")
    suspend fun registerImage(
        @Header("Authorization") accessToken: String,
        @Body request: RegisterImageRequest
    ): Response<LinkedInRegisterImageResponse>

    /**
     * uploadUrl is the absolute upload link returned by registerImage.
     */
    @PUT
    suspend fun uploadImage(
        @Header("Authorization") accessToken: String,
        @Url uploadUrl: String,
        @Body file: RequestBody
    ): Response<ResponseBody>

    @POST("v2/ugcPosts")
    suspend fun share(
        @Header("Authorization") accessToken: String,
        @Body request: LinkedinShareRequest
    ): Response<LinkedInShareResponse>
}
