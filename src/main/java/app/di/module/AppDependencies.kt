/*
 * Lists the objects that dependent Dagger components may use; the injector functions read them
 * from the application graph through Hilt's EntryPointAccessors. A component that declares this
 * interface as a dependency sees only these provision methods, so a new binding that a fragment
 * needs must be added here as a getter.
 */
package app.di.module

import android.content.Context
import app.carddetail.CardRepo
import app.carddetail.CountryCodeRepo
import app.carddetail.GoogleServiceRepo
import app.carddetail.LocationRepo
import app.carddetail.ShippingRepo
import app.merchant.api.AuthHeaderInterceptor
import app.merchant.api.MerchantWalletApi
import com.eldarel.wallet.TadaApp
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import wallet.repo.UserRepo

/**
 * Bindings handed to dependent components.
 */
interface AppDependencies {

    fun getContext(): Context

    fun getTadaApp(): TadaApp

    fun getAppDatabase(): AppDatabase

    fun getCacheDatabase(): CacheDatabase

    fun getUserRepo(): UserRepo

    fun getCardRepo(): CardRepo

    fun getAuthInterceptor(): AuthHeaderInterceptor

    fun getLocationRepo(): LocationRepo

    fun getShippingRepo(): ShippingRepo

    fun getGoogleServiceRepo(): GoogleServiceRepo

    fun getMerchantWalletApi(): MerchantWalletApi

    fun getCountryCodeRepo(): CountryCodeRepo
}
