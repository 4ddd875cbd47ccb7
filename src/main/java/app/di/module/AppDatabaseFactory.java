/*
 * Obtains the app database from the module for the given context and throws if the module returns
 * null.
 */
package app.di.module;

import android.content.Context;

import com.eldarel.wallet.datasource.db.app.AppDatabase;

import dagger.internal.Preconditions;

public final class AppDatabaseFactory {
  public static AppDatabase provideAppDatabase(DatabaseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAppDatabase(context));
  }
}
