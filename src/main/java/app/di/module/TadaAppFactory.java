package app.di.module;

import android.content.Context;

import com.eldarel.wallet.TadaApp;

import inject.Factory;
import inject.Preconditions;

public final class TadaAppFactory implements Factory<TadaApp> {
  /**
   * Returns the module's TadaApp; a null result is rejected, never returned.
   */
  public static TadaApp get(AppProvidersModule module, Context application) {
    return Preconditions.checkNotNullFromProvides(module.provideTadaApp(application));
  }
}
