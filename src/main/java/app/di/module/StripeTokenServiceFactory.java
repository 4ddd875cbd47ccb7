/*
 * Calls the module's provideAuxService, which takes no inputs, and throws if the token service it
 * returns is null.
 */
package app.di.module;

import app.merchant.api.StripeTokenService;

import dagger.internal.Preconditions;

public final class StripeTokenServiceFactory {
  public static StripeTokenService provideStripeTokenService(ServiceModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAuxService());
  }
}
