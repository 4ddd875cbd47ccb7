package com.eldarel.wallet.ui.qris;

/**
 * Entry of the Hilt view-model key set for QrisPaymentConfirmationViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class QrisPaymentConfirmationViewModelKey {
  private QrisPaymentConfirmationViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
