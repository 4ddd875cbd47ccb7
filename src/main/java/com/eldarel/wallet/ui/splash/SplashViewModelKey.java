package com.eldarel.wallet.ui.splash;

/**
 * SplashViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class SplashViewModelKey {
  private SplashViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
