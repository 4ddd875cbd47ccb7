package app.di.module;

import android.content.Context;

import com.eldarel.wallet.datasource.db.cache.CacheDatabase;

import inject.Factory;
import inject.Preconditions;

public final class CacheDatabaseFactory implements Factory<CacheDatabase> {
  public static CacheDatabase get(DatabaseModule module, Context context) {
    // Returns the module's CacheDatabase for the context; a null result is rejected.
    return Preconditions.checkNotNullFromProvides(module.provideCacheDatabase(context));
  }
}
