/*
 * Obtains the auth header interceptor from the module for the given app and throws if the module
 * returns null.
 */
package app.di.module;

import com.eldarel.wallet.TadaApp;

import app.merchant.api.AuthHeaderInterceptor;

import dagger.internal.Preconditions;

public final class AuthInterceptorFactory {
  public static AuthHeaderInterceptor provideAuthInterceptor(ServiceModule module, TadaApp tadaApp) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(tadaApp));
  }
}
