package com.eldarel.wallet.ui.home.evoucher;

/**
 * Entry of the Hilt view-model key set for VoucherDetailViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class VoucherDetailViewModelKey {
  private VoucherDetailViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
