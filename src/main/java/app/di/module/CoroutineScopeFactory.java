package app.di.module;

import kotlinx.coroutines.CoroutineScope;

import inject.Factory;
import inject.Preconditions;

public final class CoroutineScopeFactory implements Factory<CoroutineScope> {
  /**
   * Returns the module's coroutine scope; a null result is rejected, never returned.
   */
  public static CoroutineScope get(AppProvidersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCoroutineScope());
  }
}
