package app.di.module;

import android.content.Context;

import com.eldarel.wallet.datasource.db.perma.PermaDatabase;

import inject.Factory;
import inject.Preconditions;

public final class PermaDatabaseFactory implements Factory<PermaDatabase> {
  public static PermaDatabase get(DatabaseModule module, Context context) {
    // Returns the module's PermaDatabase for the context; a null result is rejected.
    return Preconditions.checkNotNullFromProvides(module.providePermaDatabase(context));
  }
}
