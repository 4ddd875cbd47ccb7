package app.catalog.di;

import android.os.Bundle;

import dagger.internal.Preconditions;

public final class BundleStringFactory {
  /**
   * Returns the card number the module reads from the launch extras; a null result is rejected.
   */
  public static String provide(CatalogModule module, Bundle args) {
    return Preconditions.checkNotNullFromProvides(module.provideCardNumber(args));
  }
}
