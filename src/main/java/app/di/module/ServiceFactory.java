package app.di.module;

import network.RetrofitClient;

import app.merchant.api.MerchantWalletApi;

import inject.Factory;
import inject.Preconditions;

public final class ServiceFactory implements Factory<MerchantWalletApi> {
  public static MerchantWalletApi get(ServiceModule module, RetrofitClient retrofit) {
    // Builds the API service from the Retrofit client; a null result is rejected.
    return Preconditions.checkNotNullFromProvides(module.provideHttpService(retrofit));
  }
}
