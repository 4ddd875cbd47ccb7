/*
 * Builds the Retrofit clients the app talks through and turns each call's Response into an
 * Outcome. The general and app clients share 60-second timeouts, body-level logging and one JSON
 * converter from StorageModule. The app client adds auth and device header interceptors plus a
 * network-log hook that rewrites the logged Authorization header through ShareEncryptor, and it
 * can switch to a saved dev URL. Calls then go through stateNetworkCall, which networkStateOnly
 * launches on the IO dispatcher and awaitStateNetworkCall forwards to.
 */
package app.merchant.api

import android.app.Application
import app.crypto.ShareEncryptor
import app.di.module.StorageModule
import app.settings.PrefKey
import app.ui2.parseErrorResponse
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.common.NativeHandler
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import com.instabug.library.logging.listeners.networklogs.NetworkLogSnapshot
import com.instabug.library.okhttplogger.InstabugOkhttpInterceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The receiver string is the base URL; unlike the app client, this one pins HTTP/1.1 and adds no
 * auth or device headers.
 */
fun String.createRetrofit(): Retrofit {
    val baseUrl = this
    val logger = HttpLoggingInterceptor()
    logger.setLevel(HttpLoggingInterceptor.Level.BODY)
    val client = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logger)
        .protocols(listOf(Protocol.HTTP_1_1))
        .addInterceptor(InstabugOkhttpInterceptor())
        .build()
    val contentType = "application/json".toMediaType()
    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(
            StorageModule.jsonFormat.asConverterFactory(contentType)
        )
        .build()
}

/**
 * Each call makes its own ShareEncryptor, and the returned interceptor passes each captured
 * network-log snapshot to encryptAuthorization.
 */
private fun createAuthEncryptInterceptor(): Interceptor {
    val encryptor = ShareEncryptor()
    return InstabugOkhttpInterceptor { log ->
        encryptAuthorization(encryptor, log)
    }
}

// Replaces a non-blank Authorization header value with its encrypted form.
private fun encryptAuthorization(
    encryptor: ShareEncryptor,
    log: NetworkLogSnapshot,
): NetworkLogSnapshot {
    // A null header map leaves the snapshot untouched, and a missing or blank Authorization value
    // is kept as is.
    log.requestHeaders?.let { headers ->
        headers["Authorization"]?.toString()?.takeIf { it.isNotBlank() }?.let { authorization ->
            headers["Authorization"] = encryptor.encrypt(authorization)
        }
        log.requestHeaders = headers
    }
    return log
}

/**
 * Application interceptors run in the order added: logger, then authInterceptor, then device
 * headers, then the log hook.
 */
fun createAppRetrofit(
    application: Application,
    baseUrl: String = NativeHandler.getBaseUrl(),
    authInterceptor: AuthHeaderInterceptor,
): Retrofit {
    val app = application as TadaApp
    val logger = HttpLoggingInterceptor()
    logger.setLevel(HttpLoggingInterceptor.Level.BODY)
    val client = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(logger)
        .addInterceptor(authInterceptor)
        .addInterceptor(DeviceHeadersInterceptor(app))
        .addInterceptor(createAuthEncryptInterceptor())
        .build()
    val contentType = "application/json".toMediaType()
    val sharedPref = app.sharedPref
    // With DevMode off, the given baseUrl is used; with it on, the stored DevUrl wins, and a
    // missing or null entry falls back to baseUrl.
    val baseUrl = if (sharedPref.getBoolean(PrefKey.DevMode.toString(), false)) {
        sharedPref.getString(
            PrefKey.DevUrl.toString(),
            baseUrl
        ) ?: baseUrl
    } else {
        baseUrl
    }

    return Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(
            StorageModule.jsonFormat.asConverterFactory(contentType)
        )
        .build()
}

/**
 * There is no logging or header interceptor here; the only change from the defaults is the
 * 60-second timeouts.
 */
fun createStripeService(): StripeTokenService {
    val client = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
    val contentType = "application/json".toMediaType()
    // The setting stripe.api.url points the token call at another host (this machine's stand-in);
    // without it the call goes to Stripe.
    return Retrofit.Builder()
        .baseUrl(System.getProperty("stripe.api.url") ?: "https://api.stripe.com/")
        .client(client)
        .addConverterFactory(
            StorageModule.jsonFormat.asConverterFactory(contentType)
        )
        .build()
        .create(StripeTokenService::class.java)
}

/**
 * Runs on Dispatchers.IO. handleResult sees only a successful body, while stateResult then gets
 * every outcome, success included, on that same IO coroutine.
 */
fun <T> CoroutineScope.networkStateOnly(
    retrofitCall: suspend () -> Response<T>,
    handleResult: suspend (T) -> Unit,
    stateResult: (Outcome<T>) -> Unit,
) = launch(Dispatchers.IO) {
    val result = stateNetworkCall { retrofitCall() }

    if (result is Outcome.Success) {
        handleResult(result.value)

    }
    stateResult(result)
}

suspend fun <T> awaitStateNetworkCall(retrofitCall: suspend () -> Response<T>): Outcome<T> {
    return stateNetworkCall(retrofitCall)
}

suspend fun <T> stateNetworkCall(retrofitCall: suspend () -> Response<T>): Outcome<T> {
    return try {
        val response = retrofitCall()

        val body = response.body()

        // A 2xx response with a null body does not count as success and falls through to the error
        // branches.
        if (response.isSuccessful && body != null) {
            Outcome.Success(body)
        } else if (response.errorBody()?.source()?.peek()?.readUtf8()
                ?.contains("gateway time-out error") == true
        ) {
            Outcome.Failure.Loading
        } else {
            val errorResponse = parseErrorResponse(response)
            Outcome.Failure.ServerError(
                errorResponse,
                response.code()
            )
        }
    } catch (e: UnknownHostException) {
        Outcome.Failure.Canceled
    } catch (e: SocketTimeoutException) {
        Outcome.Failure.Loading
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Outcome.Failure.Exception(e)
    }
}
