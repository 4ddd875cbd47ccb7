package app.catalog.di;

import android.content.Context;

import com.eldarel.catalog.datasource.db.CatalogDatabase;

import dagger.internal.Preconditions;

public final class CatalogDatabaseFactory {
  public static CatalogDatabase provide(CatalogModule module, Context context) {
    // Returns the module's CatalogDatabase for the context; a null result is rejected.
    return Preconditions.checkNotNullFromProvides(module.provideCatalogDatabase(context));
  }
}
