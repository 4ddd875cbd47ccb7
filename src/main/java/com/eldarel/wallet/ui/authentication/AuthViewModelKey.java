package com.eldarel.wallet.ui.authentication;

/**
 * AuthViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class AuthViewModelKey {
  private AuthViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
