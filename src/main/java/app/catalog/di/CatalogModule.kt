/*
 * Dagger providers for the catalog component: they read the bound Bundle for the card number,
 * catalog type and store, and assemble CatalogRepo and OrderRepo from these and from bindings such
 * as Context that the component receives through AppDependencies. None are scoped, so each
 * injection builds new repositories.
 */
package app.catalog.di

import android.content.Context
import android.os.Bundle
import app.carddetail.CardRepo
import app.catalog.CatalogType
import app.catalog.repo.CatalogRepo
import app.catalog.repo.OrderRepo
import app.merchant.api.MerchantWalletApi
import com.eldarel.catalog.datasource.db.CatalogDatabase
import com.eldarel.wallet.datasource.db.cache.CacheDatabase
import com.eldarel.wallet.model.CatalogStore
import dagger.Module
import dagger.Provides

@Module
class CatalogModule {

    @Provides
    fun provideCatalogDatabase(context: Context): CatalogDatabase {
        return CatalogDatabase.getDatabase(context)
    }

    @Provides
    fun provideCardNumber(args: Bundle): String {
        return args.getString("ARG_CARD_NUMBER")!!
    }

    @Provides
    fun provideCatalogDataSource(
        args: Bundle,
        context: Context,
        cacheDatabase: CacheDatabase,
        catalogDatabase: CatalogDatabase,
        cardRepo: CardRepo,
        retrofitService: MerchantWalletApi
    ): CatalogRepo {
        val catalogType = CatalogType.fromString(args.getString("arg_catalog_type"))
        // Nullable: a missing entry gives null, which CatalogRepo receives as it is.
        val store = args.getParcelable<CatalogStore?>("arg-store_id")
        // Read directly rather than through provideCardNumber, with the same throw when the key is
        // missing.
        val cardNumber = args.getString("ARG_CARD_NUMBER")!!

        return CatalogRepo(
            context, cacheDatabase, catalogDatabase,
            cardRepo, retrofitService, cardNumber, catalogType, store
        )
    }

    @Provides
    fun provideCatalogRemoteSource(
        retrofitService: MerchantWalletApi
    ): OrderRepo {
        return OrderRepo(retrofitService)
    }
}
