package com.eldarel.wallet.ui.home.detail.transactions.detail;

/**
 * Entry of the Hilt view-model key set for TransactionDetailViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class TransactionDetailViewModelKey {
  private TransactionDetailViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
