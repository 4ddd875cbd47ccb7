/*
 * Shares a perk's survey question to LinkedIn. The question is read from saved state and also
 * exposed as a StateFlow. The share first trades an authorization code for an access token and
 * reads the member id from the "sub" claim of the returned id token. For an image question, it
 * registers an upload, downloads the image from the question's value, writes it as a PNG temp file
 * and uploads it, then uses the returned asset in place of the value. It then posts the share.
 * Progress arrives as a LiveData of Outcome that starts with Idle and ends with one result.
 */
package com.eldarel.wallet.ui.home.detail.perk.detail.main.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.eldarel.common.model.network.response.PerkDetailResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.ScopedViewModel
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.LinkedinAuthTokenRequest
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.LinkedinShareRequest
import com.eldarel.wallet.ui.home.detail.perk.datasource.request.RegisterImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import linkedin.LinkedinApi
import app.merchant.api.Outcome
import app.merchant.api.createRetrofit
import app.merchant.api.stateNetworkCall
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import app.ui2.decodeJwtPayload
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class ShareLinkedinViewModel(
    private val application: TadaApp,
    savedStateHandle: SavedStateHandle
) : ScopedViewModel() {

    /**
     * When nothing is stored under "arg-question", doRequestShare returns null instead of a
     * LiveData.
     */
    private val surveyQuestion: PerkDetailResponse.SurveyQuestion? =
        savedStateHandle["arg-question"]

    private val mutableQuestion = MutableStateFlow(surveyQuestion)
    val question: StateFlow<PerkDetailResponse.SurveyQuestion?>
        get() = mutableQuestion

    /**
     * Both clients use the same LinkedinApi interface. The token exchange and image upload go
     * through the www host client, and image registration and the share post go through the api
     * host client.
     */
    private val authEndpoint = "https://www.linkedin.com/".createRetrofit().create(LinkedinApi::class.java)
    private val apiEndpoint = "https://api.linkedin.com/".createRetrofit().create(LinkedinApi::class.java)

    /**
     * Blocking download that runs on the IO dispatcher of the liveData block. It returns null on
     * an IOException or when BitmapFactory cannot decode the stream, and the finally block
     * disconnects even if decoding throws.
     */
    private fun fetchBitmap(link: String): Bitmap? {
        var bmp: Bitmap? = null
        try {
            val url = URL(link)
            val conn = url.openConnection() as HttpURLConnection
            try {
                conn.doInput = true
                conn.connect()
                bmp = conn.inputStream.use { myInput: InputStream -> BitmapFactory.decodeStream(myInput) }
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return bmp
    }

    /**
     * Each failing step emits its Outcome and returns, so observers see Idle followed by exactly
     * one error or success.
     */
    fun doRequestShare(code: String, caption: String): LiveData<Outcome<Any>>? {
        val tokenRequest = LinkedinAuthTokenRequest("authorization_code", code)
        return if (surveyQuestion == null) {
            null
        } else liveData(scope.coroutineContext + Dispatchers.IO) {
            emit(Outcome.Idle)

            val respToken = stateNetworkCall {
                authEndpoint.getAccessToken(
                    tokenRequest.grantType, tokenRequest.code, tokenRequest.redirectUri,
                    tokenRequest.clientId, tokenRequest.clientSecret
                )
            }

            if (respToken !is Outcome.Success) {
                emit(respToken)
                return@liveData
            }

            // The Bearer-prefixed token is sent with every later call, both registration and
            // upload and the share.
            val accessToken = "Bearer ${respToken.value.accessToken}"
            val decode = decodeJwtPayload(Gson(), respToken.value.idToken)
            // The id is used both as the owner of the registered image and as the author of the
            // share.
            val id = decode?.get("sub")?.asString

            if (id.isNullOrBlank()) {
                emit(Outcome.Failure.Message("Failed to resolve id"))
                return@liveData
            }

            val type = surveyQuestion.additional?.type
            // Non-image questions share their value as-is; image questions are replaced by the uploaded asset
            var questionValue: String? = surveyQuestion.additional?.value

            // The type is matched ignoring case, so both "image" and "IMAGE" take the upload path.
            if (type != null && type.equals("image", ignoreCase = true)) {
                if (questionValue == null) {
                    emit(Outcome.Rejection("null questionValue"))
                    return@liveData
                }

                val registerRequest = RegisterImageRequest.createForUser(id)
                val registerResponse = stateNetworkCall {
                    apiEndpoint.registerImage(
                        accessToken, registerRequest
                    )
                }

                // A failed registration is not emitted here. It leaves the upload link null, which
                // ends in the "No image found" rejection below.
                val registeredImage = (registerResponse as? Outcome.Success)?.value

                var requestFile: RequestBody?
                var tempFile: File? = null
                try {
                    val file = File.createTempFile("share_", "jpg", application.cacheDir).also {
                        it.mkdir()
                    }
                    tempFile = file

                    // A missing bitmap is turned into an exception so that it takes the same catch
                    // path, which deletes the temp file and clears the body.
                    val bitmap = fetchBitmap(questionValue) ?: throw IOException("Failed to load image")

                    FileOutputStream(file).use { outWrite ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outWrite)
                        outWrite.flush()
                    }
                    // The bitmap is not used after it is compressed, so its pixel memory is
                    // released right away.
                    bitmap.recycle()

                    requestFile = file.asRequestBody("application/octet".toMediaTypeOrNull())
                } catch (e: Exception) {
                    requestFile = null
                    tempFile?.delete()
                    e.printStackTrace()
                }

                if (requestFile == null) {
                    emit(Outcome.Rejection("requestBody is null"))
                    return@liveData
                }

                val uploadLink = registeredImage?.value?.uploadMechanism?.mediaUpload?.uploadUrl
                if (!uploadLink.isNullOrEmpty()) {
                    val resp = stateNetworkCall {
                        authEndpoint.uploadImage(accessToken, uploadLink, requestFile)
                    }
                    // The temp file is deleted once the upload returns, whether or not the upload
                    // succeeded.
                    tempFile?.delete()

                    if (resp !is Outcome.Success) {
                        emit(resp)
                        return@liveData
                    }

                    // If the registration response carries no asset, the value becomes null and is
                    // rejected by the check that follows.
                    questionValue = registeredImage?.value?.asset
                } else {
                    tempFile?.delete()
                    emit(Outcome.Rejection("No image found"))
                    return@liveData
                }
            }

            // This check catches non-image questions without a value as well as image uploads that
            // yielded no asset.
            if (questionValue == null) {
                emit(Outcome.Failure.Exception(NullPointerException("content is null")))
                return@liveData
            }

            val shareRequest = LinkedinShareRequest.create(
                id, questionValue, type, caption
            )
            val response = stateNetworkCall { apiEndpoint.share(accessToken, shareRequest) }
            // On success, only the created post's id is passed on, not the whole response body.
            if (response is Outcome.Success) {
                val postId = response.value.id
                emit(Outcome.Success(postId))
            } else {
                emit(response)
            }
        }
    }

    companion object

}
