package com.eldarel.wallet.ui.transfer_point;

/**
 * Entry of the Hilt view-model key set for TransferPointViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class TransferPointViewModelKey {
  private TransferPointViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
