package com.eldarel.wallet.ui.home.evoucher;

/**
 * Entry of the Hilt view-model key set for VoucherViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class VoucherViewModelKey {
  private VoucherViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
