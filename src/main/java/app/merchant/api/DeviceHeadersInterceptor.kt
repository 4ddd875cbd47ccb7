/*
 * Adds app and device identification headers to every outgoing OkHttp request before passing it
 * down the chain. The device id comes from the device itself unless dev mode is on in shared
 * preferences, in which case a stored override is used. Because headers are set rather than added,
 * any same-named header already on the request is replaced.
 */
package app.merchant.api

import android.os.Build
import app.settings.PrefKey
import app.ui2.ServiceChecker
import app.ui2.getDeviceId as deviceIdOf
import com.eldarel.wallet.R
import com.eldarel.wallet.TadaApp
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

class DeviceHeadersInterceptor(
    private val app: TadaApp,
) : Interceptor {

    /**
     * Only the first entry is sent, as the x-vnd-build-code header.
     */
    private val fixedValues = listOf(
        "BUILD_CODE_PLACEHOLDER_1",
        "BUILD_CODE_PLACEHOLDER_2"
    )

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()

        /**
         * using dev values
         * if any
         * */
        val prefs = app.sharedPref

        val devIdDefault = app.deviceIdOf()
        val devId = if (prefs.getBoolean(PrefKey.DevMode.toString(), false)) {
            // The elvis covers getString returning null, so the header value stays non-null.
            prefs.getString(PrefKey.DevDeviceId.toString(), devIdDefault)
                ?: devIdDefault
        } else devIdDefault

        // Preferences, time zone and the rooted check are read again on each request, so changes
        // show up on the next call.
        val headers = request.headers.newBuilder()
            .set("Content-type", "application/json")
            .set("X-Vnd-App-Platform", "Android")
            .set(
                "x-vnd-app-device-os",
                "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})"
            )
            .set("X-Vnd-App-Name", app.getString(R.string.app_name))
            .set("X-Vnd-App-Version", "1.7")
            .set("X-Vnd-App-Use-decimal", "true")
            .set("x-vnd-app-device-name", Build.MODEL)
            .set("x-vnd-app-device-id", devId)
            .set("x-vnd-build-code", fixedValues.first())
            .set("x-vnd-user-timezone", TimeZone.getDefault().id)
            .set("x-vnd-app-root", ServiceChecker().isRooted(app).toString())
            .build()
        // Only the headers change; the method, URL and body of the original request carry over.
        return chain.proceed(
            request.newBuilder()
                .headers(headers)
                .build()
        )
    }
}
