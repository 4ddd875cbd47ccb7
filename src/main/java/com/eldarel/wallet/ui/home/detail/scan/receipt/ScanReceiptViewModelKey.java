package com.eldarel.wallet.ui.home.detail.scan.receipt;

/**
 * Entry of the Hilt view-model key set for ScanReceiptViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class ScanReceiptViewModelKey {
  private ScanReceiptViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
