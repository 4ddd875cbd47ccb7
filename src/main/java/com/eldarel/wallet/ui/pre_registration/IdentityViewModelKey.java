package com.eldarel.wallet.ui.pre_registration;

/**
 * Entry of the Hilt view-model key set for IdentityViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class IdentityViewModelKey {
  private IdentityViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
