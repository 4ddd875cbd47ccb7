package com.eldarel.wallet.ui.home.detail.shop;

/**
 * ShopListViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class ShopListViewModelKey {
  private ShopListViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
