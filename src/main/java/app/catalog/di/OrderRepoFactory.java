package app.catalog.di;

import app.catalog.repo.OrderRepo;
import app.merchant.api.MerchantWalletApi;

import dagger.internal.Preconditions;

public final class OrderRepoFactory {
  public static OrderRepo provide(CatalogModule module, MerchantWalletApi retrofitService) {
    // Builds the order repository on the API; a null result is rejected.
    return Preconditions.checkNotNullFromProvides(module.provideCatalogRemoteSource(retrofitService));
  }
}
