package com.eldarel.wallet.ui.qris;

/**
 * Entry of the Hilt view-model key set for QrisPaymentViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class QrisPaymentViewModelKey {
  private QrisPaymentViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
