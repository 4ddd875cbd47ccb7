package com.eldarel.wallet.ui.home;

/**
 * MainViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class MainViewModelKey {
  private MainViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
