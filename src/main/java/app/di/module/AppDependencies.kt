package app.di.module

import android.content.Context
import app.carddetail.CardRepo
import app.carddetail.CountryCodeRepo
import app.carddetail.GoogleServiceRepo
import app.carddetail.LocationRepo
import app.carddetail.ShippingRepo
import app.merchant.api.AuthHeaderInterceptor
import app.merchant.api.RetrofitService
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import wallet.repo.UserRepo

/**
 * Bindings handed to dependent components; consumers resolve them by return type, so
 * getAnalyticsTracker supplies a CardRepo and getPreferenceStore a LocationRepo.
 */
interface AppDependencies {

    fun getContext(): Context

    fun getTadaApp(): TadaApp

    fun getAppDatabase(): AppDatabase

    fun getCacheDatabase(): CacheDatabase

    fun getSessionManager(): UserRepo

    fun getAnalyticsTracker(): CardRepo

    fun getAuthInterceptor(): AuthHeaderInterceptor

    fun getPreferenceStore(): LocationRepo

    fun getGeocoderHelper(): ShippingRepo

    fun getLocationStore(): GoogleServiceRepo

    fun getHttpService(): RetrofitService

    fun getSettingsStore(): CountryCodeRepo
}
