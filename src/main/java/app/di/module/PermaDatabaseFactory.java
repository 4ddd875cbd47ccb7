/*
 * Obtains the permanent database from the module for the given context and throws if the module
 * returns null.
 */
package app.di.module;

import android.content.Context;

import com.eldarel.wallet.datasource.db.perma.PermaDatabase;

import dagger.internal.Preconditions;

public final class PermaDatabaseFactory {
  public static PermaDatabase providePermaDatabase(DatabaseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePermaDatabase(context));
  }
}
