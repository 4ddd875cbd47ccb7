package app.di.module;

import app.merchant.api.StripeTokenService;

import inject.Factory;
import inject.Preconditions;

public final class StoreFactory implements Factory<StripeTokenService> {
  public static StripeTokenService get(ServiceModule module) {
    // Returns the module's auxiliary token service; a null result is rejected.
    return Preconditions.checkNotNullFromProvides(module.provideAuxService());
  }
}
