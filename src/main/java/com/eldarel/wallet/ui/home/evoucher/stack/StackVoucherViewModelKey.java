package com.eldarel.wallet.ui.home.evoucher.stack;

/**
 * Entry of the Hilt view-model key set for StackVoucherViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class StackVoucherViewModelKey {
  private StackVoucherViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
