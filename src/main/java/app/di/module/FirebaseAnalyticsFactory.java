package app.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import inject.Factory;
import inject.Preconditions;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  /**
   * Returns the module's FirebaseAnalytics instance for the context; a null result is rejected.
   */
  public static FirebaseAnalytics get(AppProvidersModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(context));
  }
}
