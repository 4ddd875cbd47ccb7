package com.eldarel.wallet.ui.payment;

/**
 * Entry of the Hilt view-model key set for TransactionResultViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class TransactionResultViewModelKey {
  private TransactionResultViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
