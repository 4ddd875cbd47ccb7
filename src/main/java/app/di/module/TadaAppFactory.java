/*
 * Obtains the app object from the module for the given context; a null result throws instead of
 * being returned.
 */
package app.di.module;

import android.content.Context;

import com.eldarel.wallet.TadaApp;

import dagger.internal.Preconditions;

public final class TadaAppFactory {
  public static TadaApp provideTadaApp(AppProvidersModule module, Context application) {
    return Preconditions.checkNotNullFromProvides(module.provideTadaApp(application));
  }
}
