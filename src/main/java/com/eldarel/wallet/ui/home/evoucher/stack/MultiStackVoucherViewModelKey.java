package com.eldarel.wallet.ui.home.evoucher.stack;

/**
 * Entry of the Hilt view-model key set for MultiStackVoucherViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class MultiStackVoucherViewModelKey {
  private MultiStackVoucherViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
