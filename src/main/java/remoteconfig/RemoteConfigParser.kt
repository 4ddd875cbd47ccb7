/*
 * Reads named keys from the Firebase Remote Config singleton and decodes their JSON into app model
 * objects with the shared jsonFormat. Every parser follows one pattern: read the string, decode
 * it, and on any exception log a fail_remote_config analytics event, print the stack trace and
 * return a fallback. Some parsers treat an empty string as absent and return null without
 * decoding; the others pass it to the decoder, so an empty value reaches the failure path. The
 * companion also builds fetch settings and a map of default values.
 */
package remoteconfig

import app.ui2.Analytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.eldarel.common.model.remote_config.AppConfig
import com.eldarel.common.model.remote_config.Badge
import com.eldarel.common.model.remote_config.Banner
import com.eldarel.common.model.remote_config.Contact
import com.eldarel.common.model.remote_config.PaymentSubscription
import com.eldarel.common.model.remote_config.Version
import com.eldarel.wallet.datasource.db.cache.entity.CountryCode
import com.eldarel.wallet.model.WebViewShareConfig
import com.eldarel.wallet.ui.common.web.WebViewSetting
import app.di.module.jsonFormat
import kotlinx.serialization.builtins.ListSerializer

class RemoteConfigParser {

    companion object {
        /**
         * Allows a new fetch once ten seconds have passed since the last one; the builder is
         * returned without build(), so the caller finishes it.
         */
        fun createFetchSettings(): FirebaseRemoteConfigSettings.Builder {
            return FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10)
        }

        /**
         * The values the app starts with before its first fetch: no banners and no country codes;
         * every other key stays empty until the server gives it.
         */
        fun configValues(): Map<String, Any> = mapOf("banner" to "[]", "country_code" to "[]")

        /**
         * There is no empty check here, so an empty or malformed value makes decodeFromString
         * throw, and the catch logs it and returns null.
         */
        fun parseWebViewSetting(): WebViewSetting? {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("webview_setting")
                return jsonFormat.decodeFromString(
                    WebViewSetting.serializer(),
                    json
                )
            } catch (e: Exception) {
                // One event name covers every key; a null exception message is replaced by fixed
                // text, so the logged value is never null.
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null")
                e.printStackTrace()
                return null
            }
        }

        /**
         * Returns null both for an empty android_version string and for a decode failure, but only
         * the failure is logged.
         */
        fun parseVersion(): Version? {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("android_version")
                if (json.isNotEmpty()) {
                    return jsonFormat.decodeFromString(
                        Version.serializer(),
                        json
                    )
                }
            } catch (e: Exception) {
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null"
                )
                e.printStackTrace()
            }
            // Reached when the string was empty or after the catch has logged a failure.
            return null
        }

        /**
         * Same empty-check pattern as parseVersion, applied to the badge key.
         */
        fun parseBadge(): Badge? {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("badge")
                if (json.isNotEmpty()) {
                    return jsonFormat.decodeFromString(
                        Badge.serializer(),
                        json
                    )
                }
            } catch (e: Exception) {
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null"
                )
                e.printStackTrace()
            }
            return null
        }

        /**
         * There is no empty check here. If the configValues() default is in effect, an unfetched
         * banner key reads "[]" and decodes to an empty list, so null signals a decode failure.
         */
        fun parseBanners(): List<Banner>? {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("banner")
                return jsonFormat.decodeFromString(
                    ListSerializer(Banner.serializer()),
                    json
                )
            } catch (e: Exception) {
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null"
                )
                e.printStackTrace()
                return null
            }
        }

        /**
         * An empty contact string gives null without logging; only decode errors are reported.
         */
        fun parseContact(): Contact? {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("contact")
                if (json.isNotEmpty()) {
                    return jsonFormat.decodeFromString(
                        Contact.serializer(),
                        json
                    )
                }
            } catch (e: Exception) {
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null"
                )
                e.printStackTrace()
            }
            return null
        }

        /**
         * Like parseBanners, this relies on the "[]" default to yield an empty list rather than
         * null before the first fetch.
         */
        fun parseCountryCodes(): List<CountryCode>? {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("country_code")
                return jsonFormat.decodeFromString(
                    ListSerializer(CountryCode.serializer()),
                    json
                )
            } catch (e: Exception) {
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null"
                )
                e.printStackTrace()
                return null
            }
        }

        /**
         * The key holds a JSON list of configs. This decodes the whole list and keeps the first
         * entry whose packageName equals the fixed package name. It returns null when no entry
         * matches, when the list is empty, or when decoding fails.
         */
        fun parseAppConfig(): AppConfig? {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("android_app_config")
                return jsonFormat.decodeFromString(
                    ListSerializer(AppConfig.serializer()),
                    json
                ).firstOrNull { it.packageName == "com.eldarel.mitraphilips" }
            } catch (e: Exception) {
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null"
                )
                e.printStackTrace()
                return null
            }
        }

        /**
         * An empty payment_subscription gives null without logging, as in parseVersion.
         */
        fun parsePaymentSubscription(): PaymentSubscription? {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("payment_subscription")
                if (json.isNotEmpty()) {
                    return jsonFormat.decodeFromString(
                        PaymentSubscription.serializer(),
                        json
                    )
                }
            } catch (e: Exception) {
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null"
                )
                e.printStackTrace()
            }
            return null
        }

        /**
         * Never returns null. On any failure, including an empty value, it returns a
         * WebViewShareConfig built with its constructor defaults, so callers need no null check.
         */
        fun parseWebViewShareConfig(): WebViewShareConfig {
            try {
                val json = FirebaseRemoteConfig.getInstance().getString("webview_share_key")
                return jsonFormat.decodeFromString(
                    WebViewShareConfig.serializer(),
                    json
                )
            } catch (e: Exception) {
                Analytics.logEvent(
                    "fail_remote_config",
                    e.localizedMessage ?: "Error by exception null"
                )
                e.printStackTrace()
                return WebViewShareConfig()
            }
        }
    }
}
