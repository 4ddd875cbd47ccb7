package com.eldarel.wallet.ui.home.detail;

/**
 * CardDetailViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class CardDetailViewModelKey {
  private CardDetailViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
