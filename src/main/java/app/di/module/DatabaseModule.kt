/*
 * Dagger providers for the three databases, each got from its class's getInstance with the
 * Context. It also provides a GoogleServiceRepo that wraps a WalletApi service made from its own
 * Retrofit.
 */
package app.di.module

import android.app.Application
import android.content.Context
import app.carddetail.GoogleServiceRepo
import app.merchant.api.AuthHeaderInterceptor
import app.merchant.api.WalletApi
import app.merchant.api.createAppRetrofit
import com.eldarel.wallet.datasource.db.app.AppDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.datasource.db.perma.PermaDatabase
import dagger.Module
import dagger.Provides

@Module
class DatabaseModule {

    @Provides
    fun provideAppDatabase(context: Context): AppDatabase {
        return AppDatabase.getInstance(context)
    }

    @Provides
    fun provideCacheDatabase(context: Context): CacheDatabase {
        return CacheDatabase.getInstance(context)
    }

    @Provides
    fun providePermaDatabase(context: Context): PermaDatabase {
        return PermaDatabase.getInstance(context)
    }

    /**
     * Calls createAppRetrofit itself rather than using the Retrofit bound in ServiceModule, yet
     * still needs the AuthHeaderInterceptor that ServiceModule provides. The Application cast
     * throws ClassCastException if the Context is not the application.
     */
    @Provides
    fun provideMapsService(context: Context, authInterceptor: AuthHeaderInterceptor): GoogleServiceRepo {
        val retrofit = createAppRetrofit(context as Application, authInterceptor = authInterceptor)
        val gMapsService = retrofit.create(WalletApi::class.java)
        return GoogleServiceRepo(gMapsService)
    }
}
