package com.eldarel.wallet.ui.home;

/**
 * WalletListViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class WalletListViewModelKey {
  private WalletListViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
