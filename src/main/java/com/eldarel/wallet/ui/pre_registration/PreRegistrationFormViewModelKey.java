package com.eldarel.wallet.ui.pre_registration;

/**
 * Entry of the Hilt view-model key set for PreRegistrationFormViewModel: the view-model factory builds it only when the
 * key set holds it.
 */
public final class PreRegistrationFormViewModelKey {
  private PreRegistrationFormViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
