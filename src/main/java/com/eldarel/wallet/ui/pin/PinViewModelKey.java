package com.eldarel.wallet.ui.pin;

/**
 * PinViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class PinViewModelKey {
  private PinViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
