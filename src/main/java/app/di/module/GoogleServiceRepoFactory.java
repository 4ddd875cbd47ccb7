/*
 * Passes the context and auth header interceptor to the module's provideMapsService and throws if
 * the returned repo is null, so callers never receive null.
 */
package app.di.module;

import android.content.Context;

import app.carddetail.GoogleServiceRepo;
import app.merchant.api.AuthHeaderInterceptor;

import dagger.internal.Preconditions;

public final class GoogleServiceRepoFactory {
  public static GoogleServiceRepo provideGoogleServiceRepo(DatabaseModule module, Context context,
      AuthHeaderInterceptor authHeaderInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideMapsService(context, authHeaderInterceptor));
  }
}
