package com.eldarel.wallet.ui.home.detail.level;

/**
 * LevelViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class LevelViewModelKey {
  private LevelViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
