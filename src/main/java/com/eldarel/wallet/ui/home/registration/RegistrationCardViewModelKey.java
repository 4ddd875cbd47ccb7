package com.eldarel.wallet.ui.home.registration;

/**
 * RegistrationCardViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class RegistrationCardViewModelKey {
  private RegistrationCardViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
