package app.di.module;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class CoroutineFactory {
  /**
   * Returns the module's coroutine dispatcher; a null result is rejected, never returned.
   */
  public static CoroutineDispatcher provideCoroutine(AppProvidersModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDispatcher());
  }
}
