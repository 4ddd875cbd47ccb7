package com.eldarel.wallet.ui.profile;

/**
 * ProfileViewModel's entry in the key set of Hilt view models: provide() marks it as one.
 */
public final class ProfileViewModelKey {
  private ProfileViewModelKey() {
  }

  public static boolean provide() {
    return true;
  }
}
