package com.eldarel.wallet.ui.payment;

/**
 * Entry of the Hilt view-model key set for UserPaymentViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class UserPaymentViewModelKey {
  private UserPaymentViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
