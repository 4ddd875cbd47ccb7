/*
 * Application entry point that creates two encrypted preference stores on first use and offers
 * accessors and helpers over the main one. onCreate initializes the crash reporting, push, places,
 * chat and analytics SDKs in sequence. It then hands the main store to CardPreferences. The
 * injected fields are read only after super.onCreate.
 */
package com.eldarel.wallet

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.base.HiltBaseApplication
import cardstore.CardPreferences
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.FirebaseAnalytics
import com.instabug.library.Instabug
import com.instabug.library.invocation.InstabugInvocationEvent
import com.instabug.library.ui.onboarding.WelcomeMessage
import androidx.multidex.MultiDex
import com.urbanairship.UAirship
import javax.inject.Inject
import wallet.repo.UserRepo
import app.settings.PrefKey
import app.ui2.Analytics
import app.ui2.AnalyticsTracker
import app.ui2.Decryptor
import app.ui2.FreshchatHelper
import app.ui2.DisplayHelper.LoginMethodHelper

class TadaApp : HiltBaseApplication() {

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var userRepo: UserRepo

    /**
     * Built on first access with an AES256_GCM master key, with keys encrypted by AES256_SIV and
     * values by AES256_GCM. Later reads reuse the same instance.
     */
    val sharedPref: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(this)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            this,
            "mitra_philips_pref",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * A separate encrypted file, so PIN data is kept apart from the main store.
     */
    val pinPref: SharedPreferences by lazy {
        val masterKey = MasterKey.Builder(this)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        EncryptedSharedPreferences.create(
            this,
            "pin_pref",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    /**
     * Both this property and appPreferences return the same sharedPref instance.
     */
    val preferences: SharedPreferences get() = sharedPref

    fun appPreferences(): SharedPreferences = sharedPref

    val appName: String get() = getString(R.string.app_name)

    /**
     * Falls back to "phone" when the key is missing or stored as null.
     */
    fun getLoginType() =
        LoginMethodHelper
            .getLoginMethodType(sharedPref.getString(PrefKey.LOGIN_BY.toString(), "phone") ?: "phone")

    fun clearForceRefresh() {
        sharedPref.edit {
            putBoolean(PrefKey.FORCE_REFRESH_CARD.toString(), true)
        }
    }

    fun saveToken(token: String) {
    }

    fun setHasCards(value: Boolean) {
        sharedPref.edit {
            putBoolean(PrefKey.IsAlreadyHasCards.toString(), value)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The reporter is opened by a two-finger left swipe, and its welcome message is turned
        // off.
        Instabug.Builder(this, getString(R.string.ibg_key))
            .setInvocationEvents(InstabugInvocationEvent.TWO_FINGER_SWIPE_LEFT)
            .build()
        Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED)

        val decryptor = Decryptor()

        // Re-enables user notifications on every launch.
        UAirship.shared().pushManager.setUserNotificationsEnabled(true)
        val placesKey = decryptor.decrypt("ME/4K+Wi6O+I02TeYYNXqggEa7UzTp/koJfGwt8SAe79xGLEK2F/Ovb705Ghib4c")
        Places.initializeWithNewPlacesApiEnabled(this@TadaApp, placesKey)

        FreshchatHelper.init(this)

        // Both calls depend on the injected fields being set by this point.
        AnalyticsTracker.setAnalytics(this, firebaseAnalytics)
        Analytics.init(this, userRepo)

        // Touching sharedPref here forces the encrypted store to be created during startup.
        CardPreferences.setPreferences(sharedPref)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super.attachBaseContext so the base context is attached before secondary dex
        // files are loaded.
        MultiDex.install(base)
    }

    companion object {

        /**
         * The class lookup runs only once, and any later call returns the cached result.
         */
        private val espressoDetected by lazy {
            var detected = false
            try {
                Class.forName("androidx.test.espresso.Espresso")
                detected = true
            } catch (ignored: ClassNotFoundException) {

            }
            detected
        }
        fun isEspressoPresent(): Boolean {
            return espressoDetected
        }
    }
}
