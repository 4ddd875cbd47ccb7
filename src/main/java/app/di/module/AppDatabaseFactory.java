package app.di.module;

import android.content.Context;

import com.eldarel.wallet.datasource.db.app.AppDatabase;

import inject.Factory;
import inject.Preconditions;

public final class AppDatabaseFactory implements Factory<AppDatabase> {
  public static AppDatabase get(DatabaseModule module, Context context) {
    // Returns the module's AppDatabase for the context; a null result is rejected.
    return Preconditions.checkNotNullFromProvides(module.provideAppDatabase(context));
  }
}
