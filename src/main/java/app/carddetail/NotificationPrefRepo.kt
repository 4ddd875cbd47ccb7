/*
 * Reads and updates a customer's notification preferences over HTTP, using a Retrofit interface
 * backed by an OkHttp client. Reads are wrapped in ApiResult on a scope the caller supplies.
 * Updates run on the repository's own scope, and their outcome is posted to updateResult for
 * observers. Both calls send NativeHandler.getNotificationPrefBasic() ahead of the customer id.
 */
package app.carddetail

import androidx.lifecycle.MutableLiveData
import app.listing.ApiResult
import app.merchant.api.DeviceHeadersInterceptor
import app.merchant.api.Outcome
import app.merchant.api.networkStateOnly
import com.eldarel.common.model.network.request.RequestPutNotificationPreferences
import com.eldarel.common.model.network.response.ResponseGetNotificationPreferences
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.base.BaseComponent
import com.eldarel.wallet.common.NativeHandler
import com.eldarel.wallet.datasource.api.NotificationPrefApi
import app.di.module.StorageModule
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class NotificationPrefRepo(app: TadaApp, contextCoroutine: CoroutineContext) : BaseComponent() {

    /**
     * Only updateStatus uses this scope; getStatus takes a scope parameter that shadows it.
     */
    private val scope = CoroutineScope(contextCoroutine)

    /**
     * postValue lets the update coroutine deliver its outcome off the main thread; if several
     * outcomes arrive before dispatch, observers see only the last.
     */
    val updateResult = MutableLiveData<Outcome<ResponseBody>>()

    /**
     * Although lazy, this is built during construction, because the eager api property below reads
     * it.
     */
    private val apiClient by lazy {
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
        val client = OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(DeviceHeadersInterceptor(app))
            .build()

        Retrofit.Builder()
            .baseUrl(NativeHandler.getNotifPreferencesBase())
            .addConverterFactory(
                StorageModule.jsonFormat.asConverterFactory(
                    "application/json".toMediaType()
                )
            )
            .client(client)
            .build()
    }

    private val api: NotificationPrefApi = apiClient.create(NotificationPrefApi::class.java)

    fun getStatus(scope: CoroutineScope, customerId: String): ApiResult<ResponseGetNotificationPreferences> =
        ApiResult(scope) {
            api.getStatus(NativeHandler.getNotificationPrefBasic(), customerId)
        }

    /**
     * The returned Job lets the caller cancel the update. The second callback discards its
     * argument, so only the outcome reaches updateResult.
     */
    fun updateStatus(
        customerId: String,
        email: String,
        pushNotification: String,
        sms: String
    ): Job = scope.networkStateOnly({
        api.updateStatus(
            NativeHandler.getNotificationPrefBasic(),
            customerId,
            RequestPutNotificationPreferences(email, pushNotification, sms)
        )
    }, { _ -> }, { updateResult.postValue(it) })

}
