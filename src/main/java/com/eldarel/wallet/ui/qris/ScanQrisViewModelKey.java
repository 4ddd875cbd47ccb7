package com.eldarel.wallet.ui.qris;

/**
 * Entry of the Hilt view-model key set for ScanQrisViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class ScanQrisViewModelKey {
  private ScanQrisViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
