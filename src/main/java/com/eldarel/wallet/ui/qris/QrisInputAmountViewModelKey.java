package com.eldarel.wallet.ui.qris;

/**
 * Entry of the Hilt view-model key set for QrisInputAmountViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class QrisInputAmountViewModelKey {
  private QrisInputAmountViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
