package app.merchant.api

import android.app.Application
import app.settings.PrefKey
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.NativeHandler
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeaderInterceptor(
    private val application: Application
) : Interceptor {

    @Volatile
    private var cachedToken: String? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Check if the original request already has an Authorization header (i.e. Basic or Bearer)
        val existingAuthHeader = extractCredential(original)

        if (existingAuthHeader.isNullOrBlank().not()) {
            // If present, pass the request through unchanged
            return chain.proceed(original)
        }

        val authHeaderField = original.header("auth")
        // For API called with "auth" header equal to "bearer", use a JWT token for the "Authorization" header
        // Otherwise use the Basic credential
        var token = cachedToken
        if (token.isNullOrBlank().not()) { /*no op*/ } else {
             // The token is read from preferences only while the cache is blank; clearCachedToken
             // makes the next request reload it.
             token = (application as TadaApp).sharedPref.getString(
                 PrefKey.TokenJWT.toString(), null)
             cachedToken = token
        }

        // In dev mode a stored DevBasic value is used, with NativeHandler.a() as the fallback when
        // it is missing.
        var authHeader = with((application as TadaApp).sharedPref){
            when (getBoolean(PrefKey.DevMode.toString(), false)) {
                true -> getString(PrefKey.DevBasic.toString(), NativeHandler.a())
                        ?: NativeHandler.a()
                else -> NativeHandler.a()
            }
        }

        // The match ignores case, so "Bearer" or "BEARER" also selects the JWT over the Basic
        // credential.
        if (authHeaderField.equals("bearer", true)) authHeader = "Bearer $token"

        // Now build and add the new "Authorization" header
        val newRequest = original.newBuilder()
            .addHeader("Authorization", authHeader)
            .build()
        return chain.proceed(newRequest)
    }

    /**
     * Extract "Bearer xxxx" or "Basic xxxx" from "Authorization" header
     */
    private fun extractCredential(request: Request): String? {
        val header = request.header("Authorization") ?: return null
        // Both prefixes are stripped, so a header that is only "Bearer" or "Basic" with no value
        // counts as absent.
        return header.replace("Bearer", "")
                .replace("Basic", "")
                .trim()
    }
    fun clearCachedToken() { cachedToken = null }
}
