package com.eldarel.wallet.ui.pre_registration;

/**
 * Entry of the Hilt view-model key set for PreRegistrationActivity.PreRegistrationViewModel: the
 * view-model factory builds it only when the key set holds it.
 */
public final class PreRegistrationViewModelKey {
  private PreRegistrationViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
