/*
 * Builds the Retrofit instance by passing the app and auth header interceptor to provideRetrofit;
 * a null result throws instead of being returned.
 */
package app.di.module;

import com.eldarel.wallet.TadaApp;

import retrofit2.Retrofit;

import app.merchant.api.AuthHeaderInterceptor;

import dagger.internal.Preconditions;

public final class HttpClientFactory {
  public static Retrofit provideHttpClient(ServiceModule module, TadaApp tadaApp,
      AuthHeaderInterceptor authHeaderInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(tadaApp, authHeaderInterceptor));
  }
}
