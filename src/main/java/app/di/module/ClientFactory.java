package app.di.module;

import com.eldarel.wallet.TadaApp;

import network.RetrofitClient;

import app.merchant.api.AuthHeaderInterceptor;

import inject.Factory;
import inject.Preconditions;

public final class ClientFactory implements Factory<RetrofitClient> {
  /**
   * Builds the Retrofit client from the app instance and auth interceptor. A null result is
   * rejected, never returned.
   */
  public static RetrofitClient get(ServiceModule module, TadaApp tadaApp,
      AuthHeaderInterceptor authHeaderInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(tadaApp, authHeaderInterceptor));
  }
}
