/*
 * Obtains the Firebase Analytics instance from the module for a context and throws if the module
 * returns null.
 */
package app.di.module;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Preconditions;

public final class FirebaseAnalyticsFactory {
  public static FirebaseAnalytics provideFirebaseAnalytics(AppProvidersModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAnalytics(context));
  }
}
