package app.catalog.di;

import android.content.Context;
import android.os.Bundle;

import app.carddetail.CardRepo;
import app.catalog.repo.CatalogRepo;
import app.merchant.api.MerchantWalletApi;

import com.eldarel.catalog.datasource.db.CatalogDatabase;
import com.eldarel.wallet.datasource.db.cache.CacheDatabase;

import dagger.internal.Preconditions;

public final class CatalogRepoFactory {
  /**
   * Builds the catalog repository from the launch extras and the app's databases, card repository
   * and API; a null result is rejected.
   */
  public static CatalogRepo provide(CatalogModule module, Bundle args, Context context,
      CacheDatabase cacheDatabase, CatalogDatabase catalogDatabase, CardRepo cardRepo,
      MerchantWalletApi retrofitService) {
    return Preconditions.checkNotNullFromProvides(module.provideCatalogDataSource(args, context,
        cacheDatabase, catalogDatabase, cardRepo, retrofitService));
  }
}
