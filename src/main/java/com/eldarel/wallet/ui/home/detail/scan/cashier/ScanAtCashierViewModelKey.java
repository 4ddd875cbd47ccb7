package com.eldarel.wallet.ui.home.detail.scan.cashier;

/**
 * Entry of the Hilt view-model key set for ScanAtCashierViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class ScanAtCashierViewModelKey {
  private ScanAtCashierViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
