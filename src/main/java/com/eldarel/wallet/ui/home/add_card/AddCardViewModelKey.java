package com.eldarel.wallet.ui.home.add_card;

/**
 * AddCardViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class AddCardViewModelKey {
  private AddCardViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
