/*
 * Turns a Retrofit instance into the merchant wallet API through provideHttpService; a null result
 * throws rather than being returned.
 */
package app.di.module;

import retrofit2.Retrofit;

import app.merchant.api.MerchantWalletApi;

import dagger.internal.Preconditions;

public final class MerchantWalletApiFactory {
  public static MerchantWalletApi provideMerchantWalletApi(ServiceModule module, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(module.provideHttpService(retrofit));
  }
}
