package app.di.module;

import com.eldarel.wallet.TadaApp;

import app.merchant.api.AuthHeaderInterceptor;

import inject.Factory;
import inject.Preconditions;

public final class SettingsFactory implements Factory<AuthHeaderInterceptor> {
  /**
   * Builds the auth interceptor from the app instance; a null result is rejected, never returned.
   */
  public static AuthHeaderInterceptor get(ServiceModule module, TadaApp tadaApp) {
    return Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(tadaApp));
  }
}
