/*
 * Obtains the cache database from the module for the given context and throws if the module
 * returns null.
 */
package app.di.module;

import android.content.Context;

import com.eldarel.wallet.datasource.db.cache.CacheDatabase;

import dagger.internal.Preconditions;

public final class CacheDatabaseFactory {
  public static CacheDatabase provideCacheDatabase(DatabaseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideCacheDatabase(context));
  }
}
