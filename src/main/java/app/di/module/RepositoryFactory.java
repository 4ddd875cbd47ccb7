package app.di.module;

import android.content.Context;

import app.carddetail.GoogleServiceRepo;
import app.merchant.api.AuthHeaderInterceptor;

import inject.Factory;
import inject.Preconditions;

public final class RepositoryFactory implements Factory<GoogleServiceRepo> {
  /**
   * Builds the repository from the context and auth interceptor through the module's maps-service
   * method. A null result is rejected.
   */
  public static GoogleServiceRepo get(DatabaseModule module, Context context,
      AuthHeaderInterceptor authHeaderInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideMapsService(context, authHeaderInterceptor));
  }
}
