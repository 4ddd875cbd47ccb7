package com.eldarel.wallet.ui.home.detail.scan.cashier.redeem;

/**
 * Entry of the Hilt view-model key set for UseAtCashierViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class UseAtCashierViewModelKey {
  private UseAtCashierViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
